package com.study.rankers.models;

import io.realm.RealmObject;

/**
 * Realm-persisted class that the schema lists but no code reads or writes, so it has no fields.
 */
public class AttemptedQuizAnswerMap extends RealmObject implements io.realm.com_study_rankers_models_AttemptedQuizAnswerMapRealmProxyInterface {

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public AttemptedQuizAnswerMap() {
    }
}
