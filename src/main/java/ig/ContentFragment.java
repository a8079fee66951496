package ig;

import androidx.fragment.app.Fragment;

/** A page of the records container (history or achievements). */
public abstract class ContentFragment extends Fragment {

    /** What the page tells its container. */
    public interface ContentListener {
        void onContentEvent(ContentItem item);
    }

    public static class ContentItem {
        public int value;

        public ContentItem(int value) {
            this.value = value;
        }
    }

    /** True when the page used the back key itself. */
    public boolean handleBackPressed() {
        return false;
    }
}
