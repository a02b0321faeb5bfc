/*
 * Mutable holder for one search contact. It holds the shown fields (id, name, note name, number,
 * image), the spellings a query is matched against, and the outcome of the last match: which field
 * matched and the span to highlight. Every field has a getter and setter, except the syllable
 * list, which has only a getter.
 */
package com.evsalin.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One contact of the search screen, with what the last search matched in it.
 */
public class ContactsBean {

    /**
     * A String id, unlike the int userId of the friend beans.
     */
    private String contactId;
    private String name;
    private String noteName;
    private String number;
    private String imgView;
    private String matchPin;
    /**
     * The full spelling and the first letters are set from outside; nothing here derives them from
     * name.
     */
    private String namePinYin;
    private String pinyinFirst;
    /**
     * Nothing fills the syllable list, but the search reads it, so it starts empty rather than null.
     */
    private List<String> namePinyinList = new ArrayList<>();
    /**
     * 0 no match, 1 name, 2 number, 3 note name.
     */
    private int matchType;
    /**
     * Bounds of the highlighted span, stored as given by the setters below.
     */
    private int highlightedStart;
    private int highlightedEnd;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getImgView() {
        return imgView;
    }

    public void setImgView(String imgView) {
        this.imgView = imgView;
    }

    public String getMatchPin() {
        return matchPin;
    }

    public void setMatchPin(String matchPin) {
        this.matchPin = matchPin;
    }

    public String getNamePinYin() {
        return namePinYin;
    }

    public void setNamePinYin(String namePinYin) {
        this.namePinYin = namePinYin;
    }

    public String getPinyinFirst() {
        return pinyinFirst;
    }

    public void setPinyinFirst(String pinyinFirst) {
        this.pinyinFirst = pinyinFirst;
    }

    public List<String> getNamePinyinList() {
        return namePinyinList;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public int getHighlightedStart() {
        return highlightedStart;
    }

    public void setHighlightedStart(int highlightedStart) {
        this.highlightedStart = highlightedStart;
    }

    public int getHighlightedEnd() {
        return highlightedEnd;
    }

    public void setHighlightedEnd(int highlightedEnd) {
        this.highlightedEnd = highlightedEnd;
    }
}
