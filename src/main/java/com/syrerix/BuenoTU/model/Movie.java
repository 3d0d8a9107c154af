/*
 * Public-field record of one movie; AppDatabase stores only its id, title, image, year and rating.
 */
package com.syrerix.BuenoTU.model;

public class Movie {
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
    public int age;
    public String background;
    public String url;
}
