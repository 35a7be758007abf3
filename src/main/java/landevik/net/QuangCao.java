/*
 * Pairs a maqc code with a tenqc name; toString shows only the code after two spaces, so "QC1"
 * becomes "  QC1".
 */
package landevik.net;

public class QuangCao {
    public String getMaQC() {
        return maqc;
    }

    public void setMaQC(String maqc) {
        this.maqc = maqc;
    }

    public String getTenQC() {
        return tenqc;
    }

    public void setTenQC(String tenqc) {
        this.tenqc = tenqc;
    }
    private String maqc;
    private String tenqc;
    public QuangCao(String maqc, String tenqc) {
        this.maqc = maqc;
        this.tenqc = tenqc;
    }
    @Override
    public String toString() {
        return  "  "+maqc;
    }
}
