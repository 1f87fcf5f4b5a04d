/*
 * Plain holders for the rows DataBaseHelper returns, read by the adapters and fragments. Every
 * field is a String, even year and count, so the YearsAdapter label is built by string
 * concatenation with no number formatting. A reciter's id is what a reciter tap passes on to its
 * years.
 */
package com.norvadex.nauhalyricsoffline.Model;

/**
 * A reciter of the nl3 table, with the rows of its lists nested: its years, a year's titles and a
 * title's lyrics.
 */
public class NlModel {
    String id, name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * One year of a reciter. In HomeTest the count matches the titles listed for that year: "2019
     * (2)" leads to two titles.
     */
    public static class Years {
        String name, year, count;

        public void setName(String name) {
            this.name = name;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

    /**
     * id is kept with the title for lookup, while only title is displayed.
     */
    public static class Titles {
        String id, title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One stored line of a title's lyrics; Nauhaitem joins these in the order the query returns
     * them.
     */
    public static class Nauha {
        String lyrics;

        public String getLyrics() {
            return lyrics;
        }

        public void setLyrics(String lyrics) {
            this.lyrics = lyrics;
        }
    }
}
