/*
 * Plain record for one mudra, filled through its setters and read through its getters, with no
 * checks, so any field may stay null or zero until set.
 */
package privaza.yogamudrasinmarathi;

/**
 * One row of Constant.TNAME: items holds the method and text the benefits.
 */
public class DataClass {
    /**
     * The tests expect fav to read 1 once a record is marked as a favourite.
     */
    int id, fav;
    String title, img, items, text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }
}
