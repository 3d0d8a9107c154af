package com.syrerix.BuenoTU.model;

/**
 * A live channel with its EPG: programme titles and their bounds in Unix seconds.
 */
public class Channel {
    public int id;
    public String title;
    public String image;
    public String current;
    public String next;
    public long start_current;
    public long end_current;
    public long start_next;
    public long end_next;
}
