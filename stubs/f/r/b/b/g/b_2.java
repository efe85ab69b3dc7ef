// Small replacement for the photo-picker library's gallery options (built with b_2.a_2).
package f.r.b.b.g;

public class b_2 {
    public boolean crop;
    public int aspectX, aspectY, outputX, outputY;
    public int max = 1;

    public static class a_2 {
        private final b_2 o = new b_2();

        public a_2 a(boolean crop) { o.crop = crop; return this; }
        public a_2 d(boolean showCamera) { return this; }
        public a_2 c(boolean compress) { return this; }
        public a_2 c(String title) { return this; }
        public a_2 f(int max) { o.max = max; return this; }

        public a_2 a(int aspectX, int aspectY, int outputX, int outputY) {
            o.aspectX = aspectX;
            o.aspectY = aspectY;
            o.outputX = outputX;
            o.outputY = outputY;
            return this;
        }

        // Bar colours, back icon and the remaining look flag only change the picker's looks.
        public a_2 b(boolean b) { return this; }
        public a_2 a(int backIcon) { return this; }
        public a_2 d(int color) { return this; }
        public a_2 e(int color) { return this; }
        public a_2 g(int color) { return this; }
        public a_2 h(int color) { return this; }
        public a_2 i(int color) { return this; }

        public b_2 a() { return o; }
    }
}
