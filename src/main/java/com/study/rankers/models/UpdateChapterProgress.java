/*
 * Stores in Realm a flag that a chapter was visited, under its own id and the chapter_id.
 * Accessors delegate to realmGet$/realmSet$, so managed instances use the stored row.
 */
package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted mark that a chapter was visited.
 */
public class UpdateChapterProgress extends RealmObject implements io.realm.com_study_rankers_models_UpdateChapterProgressRealmProxyInterface {

    /**
     * Separate from chapter_id. With no primary key declared, neither field is kept unique, so one
     * chapter can have several rows.
     */
    String id;
    String chapter_id;
    /**
     * Primitive, so it is false on a new instance until set.
     */
    boolean visited;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public UpdateChapterProgress() {
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getChapter_id() {
        return realmGet$chapter_id();
    }

    public void setChapter_id(String chapter_id) {
        realmSet$chapter_id(chapter_id);
    }

    public boolean isVisited() {
        return realmGet$visited();
    }

    public void setVisited(boolean visited) {
        realmSet$visited(visited);
    }

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$chapter_id() {
        return chapter_id;
    }

    public void realmSet$chapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public boolean realmGet$visited() {
        return visited;
    }

    public void realmSet$visited(boolean visited) {
        this.visited = visited;
    }
}
