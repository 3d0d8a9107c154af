/*
 * Public-field record pairing a season number with its title.
 */
package com.syrerix.BuenoTU.model;

public class Season {
    public int number;
    public String title;
}
