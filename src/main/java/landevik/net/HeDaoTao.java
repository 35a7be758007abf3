/*
 * Holds four strings for one entry: mahe, tenhe, urlimage and sophim. toString returns the trimmed
 * tenhe, which ArrayAdapter's default row text uses.
 */
package landevik.net;

public class HeDaoTao {
    private String mahe;
    private String tenhe;
    private String urlimage;
    private String sophim;

    public String getMahe() {
        return this.mahe;
    }

    public void setMahe(String mahe) {
        this.mahe = mahe;
    }

    public String getTenhe() {
        return this.tenhe;
    }

    public void setTenhe(String tenhe) {
        this.tenhe = tenhe;
    }

    public String getUrlimage()
    {
        return this.urlimage;
    }
    public void setUrlimage(String urlimage) {
        this.urlimage = urlimage;
    }

    public String getsophim()
    {
        return this.sophim;
    }
    public void setsophim(String sophim) {
        this.sophim = sophim;
    }

    public HeDaoTao(String mahe, String tenhe, String urlimage, String sophim) {
        this.mahe = mahe;
        this.tenhe = tenhe;
        this.urlimage = urlimage;
        this.sophim = sophim;
    }

    @Override
    public String toString() {
        // Throws NullPointerException when tenhe is null, because trim is called on it directly.
        return this.tenhe.trim();
    }
}
