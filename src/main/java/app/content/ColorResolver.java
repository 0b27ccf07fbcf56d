package app.content;

/** The name SnackbarHelper uses for content.ColorResolver (ContextCompat): getColor(Context, int) is inherited. */
public final class ColorResolver extends content.ColorResolver {
    private ColorResolver() {
    }
}
