/*
 * Immutable pair of company name and id; toString returns the name, so a picker that renders items
 * through toString shows names while callers read the id.
 */
package com.lordevel.sports.zb.data;

/**
 * An odds company as offered in the company picker; the wheel shows its name.
 */
public class CompanyWheel {
    private final String bookName;
    private final String bookId;

    public CompanyWheel(String bookName, String bookId) {
        this.bookName = bookName;
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    @Override
    public String toString() {
        return bookName;
    }
}
