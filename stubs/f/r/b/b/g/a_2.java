// Small replacement for the photo-picker library's camera options (built with a_2.a_3).
package f.r.b.b.g;

public class a_2 {
    public boolean crop;
    public int aspectX, aspectY, outputX, outputY;

    public static class a_3 {
        private final a_2 o = new a_2();

        // 图片裁剪
        public a_3 a(boolean crop) { o.crop = crop; return this; }

        public a_3 a(int aspectX, int aspectY, int outputX, int outputY) {
            o.aspectX = aspectX;
            o.aspectY = aspectY;
            o.outputX = outputX;
            o.outputY = outputY;
            return this;
        }

        public a_2 a() { return o; }
    }
}
