// Stand-in for the Umeng share SDK's web-link media.
package f.p.e.d;

public class j_2 {
    public final String url;
    public final String title;
    public final String description;
    public final g_2 thumb;

    public j_2(String url, String title, String description, g_2 thumb) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumb = thumb;
    }
}
