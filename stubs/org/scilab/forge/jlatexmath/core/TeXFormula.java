// Stand-in for org.scilab.forge.jlatexmath.core.TeXFormula (LaTeX rendering, Android port, not served): keeps the formula text.
package org.scilab.forge.jlatexmath.core;

/** Holds the formula's text; its icon shows that text plainly. */
public class TeXFormula {
    private final String latex;

    public TeXFormula(String latex) {
        this.latex = latex;
    }

    public class TeXIconBuilder {
        private float size = 16f;

        public TeXIconBuilder setType(int type) {
            return this;
        }

        public TeXIconBuilder setStyle(int style) {
            return this;
        }

        public TeXIconBuilder setSize(float size) {
            this.size = size;
            return this;
        }

        public TeXIconBuilder setWidth(int unit, float width, int align) {
            return this;
        }

        public TeXIcon build() {
            return new TeXIcon(latex, size);
        }
    }
}
