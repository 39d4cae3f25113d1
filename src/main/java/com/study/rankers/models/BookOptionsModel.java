/*
 * Plain, unpersisted holder of one option: the book it belongs to, plus the type's id, icon and
 * name and the content type, all as text. It mirrors BookOptionsModelRealm field for field, so
 * values can be copied across one to one.
 */
package com.study.rankers.models;

/**
 * An option of a book as the option list shows it.
 */
public class BookOptionsModel {

    String book_id;
    String type_id;
    String type_icon;
    String type_name;
    String content_type;

    public BookOptionsModel() {
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_icon() {
        return type_icon;
    }

    public void setType_icon(String type_icon) {
        this.type_icon = type_icon;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }
}
