// Stand-in for VerticalTabLayout's ITabView: the title, badge and icon descriptions a TabAdapter gives for each tab.
package q.rorbin.verticaltablayout.widget;

public interface ITabView {
    class TabTitle {
        final String content;
        final int colorSelected, colorNormal;

        private TabTitle(Builder builder) {
            content = builder.content;
            colorSelected = builder.colorSelected;
            colorNormal = builder.colorNormal;
        }

        public static class Builder {
            private String content = "";
            private int colorSelected = 0xFFFF4081, colorNormal = 0xFF757575;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    /** No badge is drawn; adapters here return null. */
    class TabBadge {
    }

    /** No icon is drawn; adapters here return null. */
    class TabIcon {
    }
}
