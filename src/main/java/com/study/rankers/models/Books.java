/*
 * Plain, unpersisted holder of a book's id, image and name as text. BooksRealm stores the same
 * three fields plus a subject id, so copying a Books into it needs only that id added.
 */
package com.study.rankers.models;

/**
 * A book as the book list shows it.
 */
public class Books {

    String book_id;
    String book_image;
    String book_name;

    public Books() {
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBook_image() {
        return book_image;
    }

    public void setBook_image(String book_image) {
        this.book_image = book_image;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }
}
