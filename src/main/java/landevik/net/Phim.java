/*
 * Holds one film entry's five text fields, which the constructor sets and the getters and setters
 * read or replace; MyArrayAdapter2 shows its title, thoigian and image URL.
 */
package landevik.net;

public class Phim {
    public String getPhimId() {
        return Id;
    }

    public void setPhimId(String Id) {
        this.Id = Id;
    }

    public String getPhimTieude() {
        return tieude;
    }

    public void setPhimTieude(String tieude) {
        this.tieude = tieude;
    }

    public String getPhimPath() {
        return path;
    }

    public void setPhimPath(String path) {
        this.path = path;
    }

    public String getUrlimage() {
        return urlimage;
    }

    public void setUrlimage(String urlimage) {
        this.urlimage = urlimage;
    }

    public String getthoigian() {
        return thoigian;
    }

    public void setthoigian(String thoigian) {
        this.thoigian = thoigian;
    }

    /**
     * Any of these may be null, and only toString needs one of them to be set.
     */
    private String Id;
    private String tieude;
    private String urlimage;
    private String thoigian;
    private String path;

    public Phim(String Id, String tieude, String urlimage, String thoigian, String path) {
        this.Id = Id;
        this.tieude = tieude;
        this.urlimage = urlimage;
        this.thoigian = thoigian;
        this.path = path;
    }

    @Override
    public String toString() {
        // Trims tieude and puts two spaces in front, so " Phim A " becomes "  Phim A"; a null
        // tieude throws NullPointerException.
        return "  " + tieude.trim();
    }
}
