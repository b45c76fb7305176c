/*
 * Builds a support backup text file and hands it to an email app. backupDBAndSendViaMail shows a
 * warning first. On OK it runs a DBManager.async transaction that writes the current user's email
 * and id, the device id, the access and refresh tokens and every EResource as JSON into ABKP.ei in
 * the downloads directory, updating a progress bar on the UI thread. It then calls
 * sendRecoveryFile, which explains the next steps in a dialog and opens an ACTION_SEND chooser
 * with the file attached, or shows an error toast if the file is missing.
 */
package io.edo.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.edo.api.edo.EAuthManager;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.utils.AndroidOS;
import io.edo.utils.EFileProvider;
import io.edo.utils.FileUtils;
import io.realm.Realm;

import java.io.File;
import java.util.List;

public class ERecoveryUtils {

    public static final String HIDDEN_PHRASE = "eabkp";

    public static void backupDBAndSendViaMail(final BaseActivity activity, final String body){

        final EdoDialog dialog = new EdoDialog(activity, false);
        dialog.setTitle("WARNING");
        dialog.setMessage("This procedure creates a backup file that helps solve problems with the app.\n\nThis file must be sent to support@mail.example.\n\nMake sure you have a good internet connection.");
        dialog.setPositiveButtonText("OK");
        dialog.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.loading.show("Wait", "Creating backup file...");
                DBManager.async(new DBManager.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        EResourceDAO dao = new EResourceDAO();
                        // All EResource rows are loaded in one query; length also appears in the
                        // header as the resource count.
                        List<EResource> resources =dao.query(realm).findAll();
                        int length = resources.size();
                        String content = "***********\nUser: \n\n" + CurrentUser.getEmailAddress() + "\n\n***********\n\n***********\nId: \n\n" + CurrentUser.getId() +
                                "\n\n***********\n\n***********\nDevice ID: \n\n" + AndroidOS.getDeviceId(activity )+
                                "\n\n***********\n\n***********\nAccessToken: \n\n" + EAuthManager.getAccessToken() + "\n\n***********\n\n***********\nRefresh Token: \n\n" + EAuthManager.getRefreshToken() + "\n\n***********\n\n***********\nResources ("+length+"): \n\n";

                        if(length > 0){
                            int lastProgress = 0;

                            for(int i=0; i< length; i++){

                                // A resource whose toJson throws is skipped after its stack trace
                                // is printed, so one bad record does not stop the backup.
                                try {
                                    content += "\n" + resources.get(i).toJson();
                                } catch (Exception ex){
                                    ex.printStackTrace();
                                }
                                // Progress is the integer percent of rows processed before this
                                // one, posted only when it changes, so the UI gets at most one
                                // update per percent. E.g. with 3 resources the bar gets 33 and
                                // then 66; 0 equals the starting value and is not posted, and the
                                // loop never reaches 100.
                                int progress = (int) (((float)i/length)*100);
                                if(progress!=lastProgress){
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            activity.loading.setBarProgress(progress);
                                        }
                                    });
                                    lastProgress = progress;
                                }
                            }
                        }
                        // The file name is fixed, so every backup targets the same path in the
                        // downloads directory. The File returned by saveStringToFile replaces
                        // rFile and is what sendRecoveryFile checks.
                        File rFile = new File(FileUtils.getDownloadsDir(activity),"ABKP.ei");
                        rFile = FileUtils.saveStringToFile(rFile.getPath(), content);

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.loading.setBarProgress(-1);
                                activity.loading.dismiss();
                            }
                        });

                        // sendRecoveryFile is called from the transaction callback and posts its
                        // own UI work through runOnUiThread.
                        sendRecoveryFile(activity, rFile, body);
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Returns true when the file exists and the instructions dialog has been queued; the email
     * chooser opens only after the user confirms. A null or missing file returns false and shows a
     * long error toast.
     */
    public static boolean sendRecoveryFile(final Activity activity, final File file, final String body){

        if(file!=null && file.exists()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final EdoDialog dialog = new EdoDialog(activity, true);
                    dialog.setTitle("BEFORE PRESS OK");
                    dialog.setMessage("In the next screen select a mail client (GMAIL recommended)\n\nSend the attachment to \"support@mail.example\" (this recipient should already be entered so you can simply click \"Send\")\n\nDo not change the content of the email or remove attachments.");
                    dialog.setOnPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(Intent.ACTION_SEND);
                            File f = new File(file.getPath());
                            // Existence is checked again at click time, since the file can
                            // disappear between the dialog appearing and the tap; if it is gone,
                            // nothing happens.
                            if (f.exists()) {
                                // The wildcard type and the EFileProvider content URI let any app
                                // that accepts a stream appear in the chooser. Recipient, subject
                                // and body are prefilled, with the caller's optional text placed
                                // before the fixed note.
                                i.setType("*/*");
                                i.putExtra(Intent.EXTRA_STREAM, EFileProvider.fromFile(file));
                                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                                i.putExtra(Intent.EXTRA_SUBJECT, "EDO AGENDA DB EXPORT");
                                i.putExtra(Intent.EXTRA_TEXT, (body != null ? body : "") + "\n\nCheck the attached file...");

                                activity.startActivity(Intent.createChooser(i, "Select the email client and send to support@mail.example"));

                            }
                        }
                    });
                    dialog.show();
                }
            });
            return true;
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toasts.show("ERROR: CAN'T FIND RECOVERY FILE", Toasts.Duration.LONG);
                }
            });
            return false;
        }
    }
}
