/*
 * Wraps the default Realm instance to read the stored user profile and to record visited chapters.
 * The constructor fetches the first ProfileRealm once and caches it, so getUserProfile and
 * getProfileObject both read that same row. getProfileObject copies its values into a plain
 * Profile object. addChapterHistory writes a visited marker only when none exists yet for the
 * chapter id.
 */
package com.study.rankers.utils;

import android.content.Context;

import com.study.rankers.models.Profile;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.models.UpdateChapterProgress;

import io.realm.Realm;

public class GetRealmData {

    ProfileRealm profileRealm;
    Realm mRealm;
    Context mContext;

    public GetRealmData(Context mContext){
        this.mContext = mContext;
        mRealm = Realm.getDefaultInstance();
        // findFirst returns null when no profile is stored, and getUserProfile then returns null.
        profileRealm = mRealm.where(ProfileRealm.class).findFirst();
    }

    public ProfileRealm getUserProfile(){
        return profileRealm;
    }

    public void addChapterHistory(String courseId, String chapterId){
            // The lookup by chapterId makes repeat calls for the same chapter do nothing, so at
            // most one marker exists per id.
            if (mRealm.where(UpdateChapterProgress.class).equalTo("id", chapterId).findFirst() == null) {
                mRealm.beginTransaction();
                UpdateChapterProgress mUpdateChapterProgress = mRealm.createObject(UpdateChapterProgress.class);
                mUpdateChapterProgress.setChapter_id(courseId);
                mUpdateChapterProgress.setId(chapterId);
                mUpdateChapterProgress.setVisited(true);
                mRealm.commitTransaction();
            }

    }

    public Profile getProfileObject(){
        // A separate Profile is filled value by value from the cached Realm row, so callers get a
        // plain object rather than the Realm row itself.
        Profile profile = new Profile();
        profile.setPush_token(profileRealm.getPush_token());
        profile.setAccess_token(profileRealm.getAccess_token());
        profile.setEmail(profileRealm.getEmail());
        profile.setGrade_id(profileRealm.getGrade_id());
        profile.setGrade_name(profileRealm.getGrade_name());
        profile.setLocation(profileRealm.getLocation());
        profile.setPhone_number(profileRealm.getPhone_number());
        profile.setCountry_code(profileRealm.getCountry_code());
        profile.setNumber(profileRealm.getNumber());
        profile.setName(profileRealm.getName());
        profile.setCredit_start_date(profileRealm.getCredit_start_date());
        profile.setCredit_end_date(profileRealm.getCredit_end_date());
        profile.setPlan_start_date(profileRealm.getPlan_start_date());
        profile.setPlan_end_date(profileRealm.getPlan_end_date());
        profile.setSubscribed(profileRealm.isSubscribed());
        profile.setUser_id(profileRealm.getUser_id());
        profile.setUser_type(profileRealm.getUser_type());
        profile.setAccess_token(profileRealm.getAccess_token());
        profile.setSchool(profileRealm.getSchool());
        profile.setPlan_id(profileRealm.getPlan_id());
        profile.setPlan_name(profileRealm.getPlan_name());
        return profile;


    }
}
