package com.zenritro.sdkui.bean;

/**
 * One line of the scrolling status text.
 */
public class Sentence {

    private int index;
    private String name;

    public Sentence(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
