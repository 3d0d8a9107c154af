/*
 * Public-field record of one episode, with its season and episode numbers.
 */
package com.syrerix.BuenoTU.model;

public class Episode {
    public int id;
    public String title;
    public String oTitle;
    public int episode;
    public int season;
}
