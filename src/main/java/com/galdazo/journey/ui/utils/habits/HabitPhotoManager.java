/*
 * Attaches photos picked from the camera or the device to a habit for one page date. pickPhoto
 * stores the habit, date and elements in fields and then asks the activity to pick images. The
 * picker callback goes back into onFilePicked, which reads those fields, so pickPhoto has to run
 * first. onFilePicked collects the ids of that day's placeholder contents. In one async database
 * transaction it then creates a file resource for each picked file, reuses the placeholder ids in
 * order, and adds each file under the habit.
 */
package com.galdazo.journey.ui.utils.habits;

import io.edo.db.EContentDAO;
import io.edo.db.EFiles;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.utils.ArrayMapper;
import io.edo.utils.FileInfo;
import io.edo.utils.Lists;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class HabitPhotoManager {
    BaseActivity activity;
    EResource habit;
    List<EResource> elements;
    /**
     * Starts as today's page date until pickPhoto replaces it.
     */
    long pageDate = EResource.getTodayPageDate();

    public HabitPhotoManager(BaseActivity activity) {
        this.activity = activity;
    }

    public void pickPhoto(EResource habit, long pageDate, List<EResource> elements) {
        this.habit = habit;
        this.pageDate = pageDate;
        this.elements = elements;
        activity.pickImageFromCameraOrDevice(new BaseActivity.FilePickedListener() {
            @Override
            public void onFilePicked(List<FileInfo> fileInfoList) {
                HabitPhotoManager.this.onFilePicked(fileInfoList);
            }
        });
    }

    public void onFilePicked(final List<FileInfo> fileInfos) {
        // Nothing happens if the habit object is no longer valid or no file was picked.
        if (habit.isValid() && fileInfos.size() > 0) {
            // The id is read here so the transaction body works with a plain string instead of the
            // habit object.
            final String parentId = habit.getId();
            RealmResults<EResource> tempResources = EResourceDAO.filterByPageDate(habit.getContents(), pageDate).where().equalTo("status", "placeholder").findAll();
            // Placeholder resources of the day hand their ids over to the picked files
            final List<String> tempFileIds = tempResources.size() > 0 ? Lists.map(tempResources, new ArrayMapper<String, EResource>() {
                @Override
                public String transform(EResource item) {
                    return item.getId();
                }
            }) : new ArrayList<String>();
            DBManager.async(new DBManager.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (int i = 0; i < fileInfos.size(); i++) {
                        EResource file = EFiles.create(null, fileInfos.get(i));
                        // Example: with three files and two placeholders, files 0 and 1 take the
                        // placeholder ids and file 2 keeps the id it got from EFiles.create.
                        if (tempFileIds.size() > i) {
                            file.setId(tempFileIds.get(i));
                        }
                        file.setPageDate(pageDate);
                        file.setElements(elements);
                        new EContentDAO().addContent(realm, parentId, -1, file, null);
                    }
                }
            });
        }
    }
}
