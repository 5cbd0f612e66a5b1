/*
 * Holds one game from search results as plain fields, with two helpers that turn raw values into
 * display text. getFormattedFileSize scales the byte count into B, KB, MB or GB with two decimals.
 * getFormattedRating prints the float rating with one decimal. All other members are plain getters
 * and setters.
 */
package com.talsarix.niubi.myapplication.SearchModel;

import java.util.List;

public class GameItem {
    private String created_at;
    private String description;
    private String developer_id;
    private String developer_name;
    private String download_url;
    private int favorites_count;
    /**
     * The file size in bytes is a long, so sizes above the int range fit; 0 means unknown to
     * getFormattedFileSize.
     */
    private long file_size;
    private List<String> genre;
    private String icon_url;
    private String id;
    private List<String> platform;
    private int popularity;
    /**
     * price is a double and rating is a float; they are formatted separately, and only rating has
     * a formatting helper.
     */
    private double price;
    private float rating;
    private int rating_count;
    private String release_date;
    private int sales;
    private List<String> screenshots;
    private String status;
    private String title;
    private String updated_at;
    private String version;
    private int views;

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public String getDeveloper_id() {
        return developer_id;
    }

    public String getDeveloper_name() {
        return developer_name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public int getFavorites_count() {
        return favorites_count;
    }

    public long getFile_size() {
        return file_size;
    }

    /**
     * 获取格式化的文件大小
     * @return 格式化后的文件大小字符串，如 "123.45 MB"
     */
    public String getFormattedFileSize() {
        // A zero size short-circuits to the unknown label instead of printing 0.00 B.
        if (file_size == 0) {
            return "未知";
        }

        // Copies the long into a double so each division keeps its fraction.
        double size = file_size;
        String[] units = {"B", "KB", "MB", "GB"};
        int unitIndex = 0;

        // Divides by 1024 while the value is at least 1024 and a larger unit remains; 1536 gives
        // one step and prints 1.50 KB, 3221225472 gives three steps and prints 3.00 GB.
        while (size >= 1024 && unitIndex < units.length - 1) {
            size /= 1024;
            // The index stops at GB, so a value of 5 TiB still ends at GB and prints 5120.00 GB.
            unitIndex++;
        }

        // String.format uses the default locale, so the decimal separator can be a comma on some
        // devices; a negative size never enters the loop and prints in B.
        return String.format("%.2f %s", size, units[unitIndex]);
    }

    /**
     * 获取格式化的评分
     * @return 格式化后的评分字符串，如 "4.2"
     */
    public String getFormattedRating() {
        // Prints one decimal from the float, so 4.25f may show as 4.2 or 4.3 depending on float
        // rounding; the default locale sets the separator.
        return String.format("%.1f", rating);
    }

    public List<String> getGenre() {
        return genre;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getId() {
        return id;
    }

    public List<String> getPlatform() {
        return platform;
    }

    public int getPopularity() {
        return popularity;
    }

    public double getPrice() {
        return price;
    }

    public float getRating() {
        return rating;
    }

    public int getRating_count() {
        return rating_count;
    }

    public String getRelease_date() {
        return release_date;
    }

    public int getSales() {
        return sales;
    }

    public List<String> getScreenshots() {
        return screenshots;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getVersion() {
        return version;
    }

    public int getViews() {
        return views;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeveloper_id(String developer_id) {
        this.developer_id = developer_id;
    }

    public void setDeveloper_name(String developer_name) {
        this.developer_name = developer_name;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setFavorites_count(int favorites_count) {
        this.favorites_count = favorites_count;
    }

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    public void setGenre(List<String> genre) {
        this.genre = genre;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlatform(List<String> platform) {
        this.platform = platform;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setRating_count(int rating_count) {
        this.rating_count = rating_count;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setScreenshots(List<String> screenshots) {
        this.screenshots = screenshots;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setViews(int views) {
        this.views = views;
    }
}
