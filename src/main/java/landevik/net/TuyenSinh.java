/*
 * Holds one list entry with nine text fields, which the list screens fill from the web service's
 * per-entry properties and their click handlers read (maphim, pathvideo). The constructor sets
 * eight of them, and path is set only through setTuyenSinhPath.
 */
package landevik.net;

public class TuyenSinh {
    public String getTuyenSinhId() {
        return Id;
    }

    public void setTuyenSinhId(String Id) {
        this.Id = Id;
    }

    public String getTuyenSinhTieude() {
        return tieude;
    }

    public void setTuyenSinhTieude(String tieude) {
        this.tieude = tieude;
    }

    public String getTuyenSinhPath() {
        return path;
    }

    public void setTuyenSinhPath(String path) {
        this.path = path;
    }

    public String getUrlimage() {
        return urlimage;
    }

    public void setUrlimage(String urlimage) {
        this.urlimage = urlimage;
    }

    /**
     * pathvideo holds the LinkVideo value that the list screens pass in.
     */
    public String getVideoPath() {
        return pathvideo;
    }

    public void setVideoPath(String pathvideo) {
        this.pathvideo = pathvideo;
    }

    public String getrating() {
        return rating;
    }

    public void setrating(String rating) {
        this.rating = rating;
    }

    public String getsotap() {
        return sotap;
    }

    public void setsotap(String sotap) {
        this.sotap = sotap;
    }

    public String getnam() {
        return nam;
    }

    public void setnam(String nam) {
        this.nam = nam;
    }

    public String getmaphim() {
        return maphim;
    }

    public void setmaphim(String maphim) {
        this.maphim = maphim;
    }

    private String Id;
    private String tieude;
    private String urlimage;
    private String rating;
    private String sotap;
    private String nam;
    private String maphim;
    private String path;
    private String pathvideo;

    /**
     * Order matters here: pathvideo is the fourth argument, before rating, sotap, nam and maphim,
     * which differs from the order of the field declarations.
     */
    public TuyenSinh(String Id, String tieude, String urlimage, String pathvideo, String rating, String sotap, String nam, String maphim) {
        this.Id = Id;
        this.tieude = tieude;
        this.urlimage = urlimage;
        this.rating = rating;
        this.sotap = sotap;
        this.nam = nam;
        this.maphim = maphim;
        this.pathvideo = pathvideo;
    }

    @Override
    public String toString() {
        // Returns two spaces and then the trimmed title, so " Tin A " gives "  Tin A"; a null
        // tieude throws NullPointerException.
        return  "  "+tieude.trim();
    }
}
