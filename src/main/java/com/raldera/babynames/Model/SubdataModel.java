package com.raldera.babynames.Model;

import java.io.Serializable;

/**
 * An athlete or a celebrity: its id and the address of its picture. It travels to BoyGirl as an
 * intent extra.
 */
public class SubdataModel implements Serializable {
    String id;
    String image;

    public SubdataModel(String id, String image) {
        this.id = id;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
