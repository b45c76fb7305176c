/*
 * Realm-stored model of a container (a topic, chat, home or pinned board) that keeps permissions
 * and a separate ordered list of EResource references for each kind of content. Static factories
 * build new containers with a kind and a name, and every content list has the same four
 * operations: replace the whole list, find a position by id, insert at an index, and remove. The
 * insert, replace and remove work is handed to DBManager.Lists. EContainerDAO queries containers
 * by the kind strings set here. has() recognises container kinds, while isContainerContent()
 * recognises the kinds of items a container may hold.
 */
package io.edo.db;

import com.google.gson.JsonElement;

import io.edo.db.support.DBManager;
import io.edo.db.support.EEntity;
import io.edo.edobase.App;
import io.edo.edobase.R;
import io.edo.utils.Lists;
import io.edo.utils.ObjectId;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class EContainer extends RealmObject implements EEntity {

    /**
     * Values stored in the kind field; has() accepts exactly these four, and EContainerDAO filters
     * on them to find topic, home and pinned containers.
     */
    public static final String KIND_TOPIC = "edo#topic";
    public static final String KIND_CHAT = "edo#chat";
    public static final String KIND_HOME = "edo#home";
    public static final String KIND_PINNED = "edo#pinned";

    /**
     * Kinds of items a container can hold, tested by isContainerContent; none of the four KIND_
     * container constants is in it. Filled by an instance-initializer block on an anonymous
     * ArrayList subclass.
     */
    public static List<String> LIST_KINDS = new ArrayList<String>() {{
        add("edo#task");
        add("edo#text");
        add("edo#taskList");
        add("edo#project");
        add("edo#habit");
        add("edo#tag");
    }};

    /**
     * Primary key, assigned in the constructor from a freshly generated ObjectId, so a new
     * container has an id before it is ever saved; setId overwrites it.
     */
    @PrimaryKey
    private String _id;

    private String kind;
    private String name;
    private String thumbnail;

    /**
     * The constructor and every set method give each of these lists a non-null RealmList, so an
     * object built through them never returns null from a list getter.
     */
    private RealmList<EPermission> permissions;

    private RealmList<EResource> tasks;
    private RealmList<EResource> notes;
    private RealmList<EResource> taskLists;
    private RealmList<EResource> projects;
    private RealmList<EResource> habits;
    private RealmList<EResource> tasksCollections;
    private RealmList<EResource> notesCollections;
    private RealmList<EResource> taskListsCollections;
    private RealmList<EResource> projectsCollections;
    private RealmList<EResource> tags;

    /**
     * Filled by EContainerDAO with tasks whose isOriginal() is true; other tasks go to tasks.
     */
    private RealmList<EResource> routines;

    /**
     * False for null; otherwise true only for the six item kinds in LIST_KINDS, so
     * isContainerContent("edo#task") is true while isContainerContent("edo#home") is false.
     */
    public static boolean isContainerContent(String kind) {
        return kind != null && LIST_KINDS.contains(kind);
    }

    /**
     * Public no-argument constructor, which Realm requires of its model classes; it gives every
     * list an empty RealmList and a new ObjectId string as _id.
     */
    public EContainer() {
        permissions = new RealmList<>();
        tasks = new RealmList<>();
        notes = new RealmList<>();
        taskLists = new RealmList<>();
        projects = new RealmList<>();
        habits = new RealmList<>();
        tasksCollections = new RealmList<>();
        notesCollections = new RealmList<>();
        taskListsCollections = new RealmList<>();
        projectsCollections = new RealmList<>();
        tags = new RealmList<>();
        routines = new RealmList<>();
        _id = new ObjectId().toString();
    }

    /**
     * Builds an unsaved container with kind KIND_TOPIC and the given name; the id and empty lists
     * come from the constructor.
     */
    public static EContainer newTopic(String name, List<EPermission> permissions) {
        EContainer topic = new EContainer();
        topic.setKind(KIND_TOPIC);
        topic.setName(name);
        return topic;
    }

    /**
     * The name is read from the app's string resources through App.getInstance(), so the
     * application instance must exist before this runs, and the stored name is whatever that
     * resource resolves to at creation time.
     */
    public static EContainer newHome() {
        EContainer home = new EContainer();
        home.setKind(KIND_HOME);
        home.setName(App.getInstance().getResources().getString(R.string.home));
        return home;
    }

    /**
     * Same pattern as newHome, with KIND_PINNED and the pinboard string resource.
     */
    public static EContainer newPinned() {
        EContainer pinned = new EContainer();
        pinned.setKind(KIND_PINNED);
        pinned.setName(App.getInstance().getResources().getString(R.string.pinboard));
        return pinned;
    }

    /**
     * Compares with the constant on the left, so a null kind gives false instead of an exception;
     * isPinned below does the same.
     */
    public boolean isHome() {
        return KIND_HOME.equals(getKind());
    }

    public boolean isPinned() { return KIND_PINNED.equals(getKind()); }

    @Override
    public String getId() {
        return _id;
    }

    public void setId(String id) {
        this._id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Returns the field itself, so a caller that adds to the returned list changes this
     * container's permissions.
     */
    public List<EPermission> getPermissions() {
        return permissions;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    @Override
    public String getKind() {
        return kind;
    }

    public RealmList<EResource> getTasks() {
        return tasks;
    }

    /**
     * Swaps in a new RealmList and fills it through DBManager.Lists.set instead of keeping the
     * caller's list. A list obtained earlier from getTasks is no longer this container's field
     * afterwards. Every set method below follows this pattern.
     */
    public void setTasks(List<EResource> tasks) {
        this.tasks = new RealmList<>();
        DBManager.Lists.set(this.tasks, tasks);
    }

    /**
     * Linear scan that returns the first position whose id matches, or -1. On an empty list it
     * returns -1 without touching id. With any element present, a null id throws
     * NullPointerException from id.equals. Each indexOf...By method below works the same way on
     * its own list.
     */
    public int indexOfTaskBy(String id) {
        if(Lists.size(tasks) > 0) {
            for (int i = 0; i < tasks.size(); i++) {
                if (id.equals(tasks.get(i).getId()))
                    return i;
            }
        }
        return -1;
    }

    /**
     * Passes -1 as the index; what -1 means for placement is decided by
     * DBManager.Lists.insertOrReplace. Every one-argument add method below does the same.
     */
    public void addTask(EResource task) {
        addTask(-1, task);
    }

    /**
     * How the index is applied, and what happens when the entry is already present, are both left
     * to DBManager.Lists.insertOrReplace.
     */
    public void addTask(int index, EResource task) {
        DBManager.Lists.insertOrReplace(tasks, task, index);
    }

    /**
     * Matching the element to remove is done by DBManager.Lists.remove, not here.
     */
    public void removeTask(EResource task) {
        DBManager.Lists.remove(tasks, task);
    }

    public RealmList<EResource> getNotes() {
        return notes;
    }

    public void setNotes(List<EResource> notes) {
        this.notes = new RealmList<>();
        DBManager.Lists.set(this.notes, notes);
    }

    /**
     * Same scan as indexOfTaskBy, over notes.
     */
    public int indexOfNoteBy(String id) {
        if(Lists.size(notes) > 0) {
            for (int i = 0; i < notes.size(); i++) {
                if (id.equals(notes.get(i).getId()))
                    return i;
            }
        }
        return -1;
    }

    public void addNote(EResource note) {
        addNote(-1, note);
    }

    /**
     * Reached from EContainerDAO for resources whose isTextContent() is true.
     */
    public void addNote(int index, EResource note) {
        DBManager.Lists.insertOrReplace(notes, note, index);
    }

    public void removeNote(EResource note) {
        DBManager.Lists.remove(notes, note);
    }

    public RealmList<EResource> getTaskLists() {
        return taskLists;
    }

    public void setTaskLists(List<EResource> taskLists) {
        this.taskLists = new RealmList<>();
        DBManager.Lists.set(this.taskLists, taskLists);
    }

    public int indexOfTaskListBy(String id) {
        if(Lists.size(taskLists) > 0) {
            for (int i = 0; i < taskLists.size(); i++) {
                if (id.equals(taskLists.get(i).getId()))
                    return i;
            }
        }
        return -1;
    }

    public void addTaskList(EResource taskList) {
        addTaskList(-1, taskList);
    }

    public void addTaskList(int index, EResource taskList) {
        DBManager.Lists.insertOrReplace(taskLists, taskList, index);
    }

    public void removeTaskList(EResource taskList) {
        DBManager.Lists.remove(taskLists, taskList);
    }

    public RealmList<EResource> getProjects() {
        return projects;
    }

    public void setProjects(List<EResource> projects) {
        this.projects = new RealmList<>();
        DBManager.Lists.set(this.projects, projects);
    }

    public int indexOfProjectBy(String id) {
        if(Lists.size(projects) > 0) {
            for (int i = 0; i < projects.size(); i++) {
                if (id.equals(projects.get(i).getId()))
                    return i;
            }
        }
        return -1;
    }

    public void addProject(EResource project) {
        addProject(-1, project);
    }

    public void addProject(int index, EResource project) {
        DBManager.Lists.insertOrReplace(projects, project, index);
    }

    public void removeProject(EResource project) {
        DBManager.Lists.remove(projects, project);
    }

    public RealmList<EResource> getHabits() {
        return habits;
    }

    public void setHabits(List<EResource> habits) {
        this.habits = new RealmList<>();
        DBManager.Lists.set(this.habits, habits);
    }

    public int indexOfHabitBy(String id) {
        if(Lists.size(habits) > 0) {
            for (int i = 0; i < habits.size(); i++) {
                if (id.equals(habits.get(i).getId()))
                    return i;
            }
        }
        return -1;
    }

    public void addHabit(EResource habit) {
        addHabit(-1, habit);
    }

    public void addHabit(int index, EResource habit) {
        DBManager.Lists.insertOrReplace(habits, habit, index);
    }

    public void removeHabit(EResource habit) {
        DBManager.Lists.remove(habits, habit);
    }

    /**
     * Declared to return List, unlike getTasks through getHabits, but the object returned is the
     * same RealmList field.
     */
    public List<EResource> getTasksCollections() {
        return tasksCollections;
    }

    public void setTasksCollections(List<EResource> tasksCollections) {
        this.tasksCollections = new RealmList<>();
        DBManager.Lists.set(this.tasksCollections, tasksCollections);
    }

    /**
     * The collection lists are filled by EContainerDAO.addCollectionToContainer according to its
     * location string; tasks_collection selects this one.
     */
    public int indexOfTasksCollectionBy(String id) {
        if(Lists.size(tasksCollections) > 0) {
            for (int i = 0; i < tasksCollections.size(); i++) {
                if (id.equals(tasksCollections.get(i).getId()))
                    return i;
            }
        }
        return -1;
    }

    public void addTasksCollection(EResource tasksCollection) {
        addTasksCollection(-1, tasksCollection);
    }

    public void addTasksCollection(int index, EResource tasksCollection) {
        DBManager.Lists.insertOrReplace(tasksCollections, tasksCollection, index);
    }

    public void removeTasksCollection(EResource tasksCollection) {
        DBManager.Lists.remove(tasksCollections, tasksCollection);
    }

    public List<EResource> getNotesCollections() {
        return notesCollections;
    }

    public void setNotesCollections(List<EResource> notesCollections) {
        this.notesCollections = new RealmList<>();
        DBManager.Lists.set(this.notesCollections, notesCollections);
    }

    public int indexOfNotesCollectionBy(String id) {
        if(Lists.size(notesCollections) > 0) {
            for (int i = 0; i < notesCollections.size(); i++) {
                if (id.equals(notesCollections.get(i).getId()))
                    return i;
            }
        }
        return -1;
    }

    public void addNotesCollection(EResource notesCollection) {
        addNotesCollection(-1, notesCollection);
    }

    public void addNotesCollection(int index, EResource notesCollection) {
        DBManager.Lists.insertOrReplace(notesCollections, notesCollection, index);
    }

    public void removeNotesCollection(EResource notesCollection) {
        DBManager.Lists.remove(notesCollections, notesCollection);
    }

    public List<EResource> getTaskListsCollections() {
        return taskListsCollections;
    }

    public void setTaskListsCollections(List<EResource> taskListsCollections) {
        this.taskListsCollections = new RealmList<>();
        DBManager.Lists.set(this.taskListsCollections, taskListsCollections);
    }

    public int indexOfTaskListsCollectionBy(String id) {
        if(Lists.size(taskListsCollections) > 0) {
            for (int i = 0; i < taskListsCollections.size(); i++) {
                if (id.equals(taskListsCollections.get(i).getId()))
                    return i;
            }
        }
        return -1;
    }

    public void addTaskListsCollection(EResource taskListsCollection) {
        addTaskListsCollection(-1, taskListsCollection);
    }

    public void addTaskListsCollection(int index, EResource taskListsCollection) {
        DBManager.Lists.insertOrReplace(taskListsCollections, taskListsCollection, index);
    }

    public void removeTaskListsCollection(EResource taskListsCollection) {
        DBManager.Lists.remove(taskListsCollections, taskListsCollection);
    }

    public List<EResource> getProjectsCollections() {
        return projectsCollections;
    }

    public void setProjectsCollections(List<EResource> projectsCollections) {
        this.projectsCollections = new RealmList<>();
        DBManager.Lists.set(this.projectsCollections, projectsCollections);
    }

    public int indexOfProjectsCollectionBy(String id) {
        if(Lists.size(projectsCollections) > 0) {
            for (int i = 0; i < projectsCollections.size(); i++) {
                if (id.equals(projectsCollections.get(i).getId()))
                    return i;
            }
        }
        return -1;
    }

    public void addProjectsCollection(EResource projectsCollection) {
        addProjectsCollection(-1, projectsCollection);
    }

    public void addProjectsCollection(int index, EResource projectsCollection) {
        DBManager.Lists.insertOrReplace(projectsCollections, projectsCollection, index);
    }

    public void removeProjectsCollection(EResource projectsCollection) {
        DBManager.Lists.remove(projectsCollections, projectsCollection);
    }

    /**
     * Returns the live routines field, as the other getters do for their lists.
     */
    public List<EResource> getRoutines() {
        return routines;
    }

    public void setRoutines(List<EResource> routines) {
        this.routines = new RealmList<>();
        DBManager.Lists.set(this.routines, routines);
    }

    public int indexOfRoutineBy(String id) {
        if(Lists.size(routines) > 0) {
            for (int i = 0; i < routines.size(); i++) {
                if (id.equals(routines.get(i).getId()))
                    return i;
            }
        }
        return -1;
    }

    /**
     * EContainerDAO calls the indexed form for tasks whose isOriginal() is true, in place of
     * addTask.
     */
    public void addRoutine(EResource routine) {
        addRoutine(-1, routine);
    }

    public void addRoutine(int index, EResource routine) {
        DBManager.Lists.insertOrReplace(routines, routine, index);
    }

    public void removeRoutine(EResource routine) {
        DBManager.Lists.remove(routines, routine);
    }

    public List<EResource> getTags() {
        return tags;
    }

    /**
     * Tags are replaced the same way as the other lists, through a fresh RealmList filled by
     * DBManager.Lists.set.
     */
    public void setTags(List<EResource> tags) {
        this.tags = new RealmList<>();
        DBManager.Lists.set(this.tags, tags);
    }

    public int indexOfTagBy(String id) {
        if(Lists.size(tags) > 0) {
            for (int i = 0; i < tags.size(); i++) {
                if (id.equals(tags.get(i).getId()))
                    return i;
            }
        }
        return -1;
    }

    public void addTag(EResource tag) {
        addTag(-1, tag);
    }

    /**
     * EContainerDAO.addTagToHome reaches this with index -1 and only for a tag it did not find in
     * the database.
     */
    public void addTag(int index, EResource tag) {
        DBManager.Lists.insertOrReplace(tags, tag, index);
    }

    public void removeTag(EResource tag) {
        DBManager.Lists.remove(tags, tag);
    }

    /**
     * Wraps this container in an EPosition, passing null as the middle argument and pos unchanged.
     */
    public EPosition toPosition(String pos) {
        return new EPosition(this, null, pos);
    }

    /**
     * Recognises container kinds only: true for the four KIND_ constants, and false for null or
     * for an item kind such as "edo#task", the opposite split from isContainerContent.
     */
    public static boolean has(String kind) {
        if(kind == null)
            return false;
        return KIND_TOPIC.equals(kind) ||
               KIND_CHAT.equals(kind) ||
               KIND_HOME.equals(kind) ||
               KIND_PINNED.equals(kind);
    }

    /**
     * Both JSON forms are produced by DBManager from this object.
     */
    @Override
    public String toJson() {
        return DBManager.toJson(this);
    }

    @Override
    public JsonElement toJSONObject() {
        return DBManager.toJSONObject(this);
    }

    /**
     * A container is its own EEntity, so this returns the same instance.
     */
    @Override
    public EEntity getEEntity() {
        return this;
    }
}
