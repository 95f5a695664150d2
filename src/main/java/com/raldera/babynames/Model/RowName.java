/*
 * Holds one name record as plain strings, plus twinList, a list of further RowName records. Every
 * string field starts as "", and each constructor sets only the fields it takes, so readers such
 * as NameDetailDialog test for "" rather than null. The fields are public and can also be reached
 * through getters and setters, which read and write them with no checks. Because the class is
 * Serializable and ArrayList is too, a serialized record carries its twinList entries with it.
 */
package com.raldera.babynames.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class RowName implements Serializable {

    /**
     * An unset field stays "" rather than null, unless null is passed to a constructor or setter.
     */
    public String ID = "";
    public String name = "";
    public String Meaning = "";
    public String Rashi = "";
    /**
     * Category and categoryName are separate fields; the 8- and 9-argument constructors set only
     * categoryName, and NameDetailDialog shows categoryName as the religion.
     */
    public String Category = "";

    public String Gender = "";
    public String posted_by = "";
    public String celeb = "";
    public String athletic = "";
    public String categoryName = "";
    public String likes = "";
    public String user = "";
    public String athleticName = "";
    public String athleticImage = "";
    public String celebName = "";
    public String celebImage = "";

    /**
     * Has no access modifier, so only this package reaches it directly; it starts empty, so
     * getTwinList returns a list that can be looped over unless null was passed in.
     */
    ArrayList<RowName> twinList = new ArrayList<>();

    public RowName() {
    }

    /**
     * Only likes is set; every other field stays "".
     */
    public RowName(String likes) {
        this.likes = likes;
    }

    /**
     * Sets name and likes only; ID, Gender and the rest stay "".
     */
    public RowName(String name, String likes) {
        this.name = name;
        this.likes = likes;
    }

    /**
     * Sets ID, name and Gender; likes, user and the display fields stay "".
     */
    public RowName(String ID, String name, String gender) {
        this.ID = ID;
        this.name = name;
        Gender = gender;
    }

    /**
     * NameDetailDialog builds its record through this form, passing the religion as categoryName
     * and "" for ID, likes and user.
     */
    public RowName(String ID, String name, String meaning, String rashi, String gender, String categoryName, String likes, String user) {
        this.ID = ID;
        this.name = name;
        Meaning = meaning;
        Rashi = rashi;
        Gender = gender;
        this.categoryName = categoryName;
        this.likes = likes;
        this.user = user;
    }

    /**
     * Sets every string field, while twinList stays the empty list from its initializer.
     */
    public RowName(String ID, String name, String meaning, String rashi, String category, String gender, String posted_by, String celeb, String athletic, String categoryName, String likes, String user, String athleticName, String athleticImage, String celebName, String celebImage) {
        this.ID = ID;
        this.name = name;
        Meaning = meaning;
        Rashi = rashi;
        Category = category;
        Gender = gender;
        this.posted_by = posted_by;
        this.celeb = celeb;
        this.athletic = athletic;
        this.categoryName = categoryName;
        this.likes = likes;
        this.user = user;
        this.athleticName = athleticName;
        this.athleticImage = athleticImage;
        this.celebName = celebName;
        this.celebImage = celebImage;
    }

    /**
     * The given list is stored by reference, not copied, so later changes the caller makes to it
     * show through getTwinList.
     */
    public RowName(String ID, String name, String meaning, String rashi, String category, String gender, String posted_by, String celeb, String athletic, String categoryName, String likes, String user, String athleticName, String athleticImage, String celebName, String celebImage, ArrayList<RowName> twinList) {
        this.ID = ID;
        this.name = name;
        Meaning = meaning;
        Rashi = rashi;
        Category = category;
        Gender = gender;
        this.posted_by = posted_by;
        this.celeb = celeb;
        this.athletic = athletic;
        this.categoryName = categoryName;
        this.likes = likes;
        this.user = user;
        this.athleticName = athleticName;
        this.athleticImage = athleticImage;
        this.celebName = celebName;
        this.celebImage = celebImage;
        this.twinList = twinList;
    }

    /**
     * Same as the 8-argument form plus twinList, which is also stored by reference.
     */
    public RowName(String ID, String name, String meaning, String rashi, String gender, String categoryName, String likes, String user, ArrayList<RowName> twinList) {
        this.ID = ID;
        this.name = name;
        Meaning = meaning;
        Rashi = rashi;
        Gender = gender;
        this.categoryName = categoryName;
        this.likes = likes;
        this.user = user;
        this.twinList = twinList;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMeaning() {
        return Meaning;
    }

    public void setMeaning(String meaning) {
        Meaning = meaning;
    }

    public String getRashi() {
        return Rashi;
    }

    public void setRashi(String rashi) {
        Rashi = rashi;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getPosted_by() {
        return posted_by;
    }

    public void setPosted_by(String posted_by) {
        this.posted_by = posted_by;
    }

    public String getCeleb() {
        return celeb;
    }

    public void setCeleb(String celeb) {
        this.celeb = celeb;
    }

    public String getAthletic() {
        return athletic;
    }

    public void setAthletic(String athletic) {
        this.athletic = athletic;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getAthleticName() {
        return athleticName;
    }

    public void setAthleticName(String athleticName) {
        this.athleticName = athleticName;
    }

    public String getAthleticImage() {
        return athleticImage;
    }

    public void setAthleticImage(String athleticImage) {
        this.athleticImage = athleticImage;
    }

    public String getCelebName() {
        return celebName;
    }

    public void setCelebName(String celebName) {
        this.celebName = celebName;
    }

    public String getCelebImage() {
        return celebImage;
    }

    public void setCelebImage(String celebImage) {
        this.celebImage = celebImage;
    }

    /**
     * Returns the stored list itself, so adding to it changes this record.
     */
    public ArrayList<RowName> getTwinList() {
        return twinList;
    }

    /**
     * Replaces the list reference; passing null makes later loops over getTwinList fail.
     */
    public void setTwinList(ArrayList<RowName> twinList) {
        this.twinList = twinList;
    }

    @Override
    public String toString() {
        // The leading newline puts each record on its own line when a list is printed, e.g.
        // "[\nRowName{...}, \nRowName{...}]"; twinList is left out of the text.
        return "\nRowName{" +
                "ID='" + ID + '\'' +
                ", name='" + name + '\'' +
                ", Meaning='" + Meaning + '\'' +
                ", Rashi='" + Rashi + '\'' +
                ", Category='" + Category + '\'' +
                ", Gender='" + Gender + '\'' +
                ", posted_by='" + posted_by + '\'' +
                ", celeb='" + celeb + '\'' +
                ", athletic='" + athletic + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", likes='" + likes + '\'' +
                ", user='" + user + '\'' +
                ", athleticName='" + athleticName + '\'' +
                ", athleticImage='" + athleticImage + '\'' +
                ", celebName='" + celebName + '\'' +
                ", celebImage='" + celebImage + '\'' +
                '}';
    }
}
