/*
 * Plain, non-persisted holder for a recommended topic: subject name, topic name and an image
 * reference, all Strings that stay null until their setters run.
 */
package com.study.rankers.models;

/**
 * A recommended topic.
 */
public class Recommendation {

    String subject_name;
    String topic_name;
    String topic_image;

    public Recommendation() {
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public String getTopic_image() {
        return topic_image;
    }

    public void setTopic_image(String topic_image) {
        this.topic_image = topic_image;
    }
}
