/*
 * Public-field record of one series and its episodes; AppDatabase stores only its id, title,
 * image, year and rating.
 */
package com.syrerix.BuenoTU.model;

import java.util.ArrayList;

public class Serie {
    public int id;
    public String title;
    public String image;
    public String year;
    public double rating;
    public String date;
    public String genre;
    public String cast;
    public String director;
    public String plot;
    public String tmdb_id;
    public String background;
    public final ArrayList<Episode> episodes = new ArrayList<Episode>();
}
