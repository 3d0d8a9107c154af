/*
 * Holds one catalog node and four child lists. Each lookup walks its list in insertion order and
 * returns the first entry whose id matches, or null when none does.
 */
package com.syrerix.BuenoTU.model;

import java.util.ArrayList;

/**
 * A catalog category: type 1 live, 2 movies, 3 series. Its lists are never null.
 */
public class Category {
    public int id;
    public int type;
    public String title;
    public String image;
    public final ArrayList<Category> categories = new ArrayList<Category>();
    public final ArrayList<Channel> channels = new ArrayList<Channel>();
    public final ArrayList<Movie> movies = new ArrayList<Movie>();
    public final ArrayList<Serie> series = new ArrayList<Serie>();

    /**
     * Searches only the direct subcategories, not theirs; with duplicate ids the earliest added
     * wins.
     */
    public Category getCategoryById(int id) {
        for (Category category : categories) {
            if (category.id == id) return category;
        }
        return null;
    }

    public Movie getMovieById(int id) {
        for (Movie movie : movies) {
            if (movie.id == id) return movie;
        }
        return null;
    }

    public Serie getSerieById(int id) {
        for (Serie serie : series) {
            if (serie.id == id) return serie;
        }
        return null;
    }
}
