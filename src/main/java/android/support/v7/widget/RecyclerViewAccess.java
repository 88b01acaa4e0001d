package android.support.v7.widget;

/**
 * Reaches RecyclerView's package-private exceptionLabel from outside its package.
 */
public class RecyclerViewAccess {
    public static String exceptionLabel(RecyclerView recyclerView) {
        return recyclerView.exceptionLabel();
    }
}
