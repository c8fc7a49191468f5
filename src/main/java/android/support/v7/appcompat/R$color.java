package android.support.v7.appcompat;

/**
 * Constant fields, so callers compile these values in; edits need them recompiled.
 */
public final class R$color
{
    public static final int abc_search_url_text_holo = 2131165410;
    public static final int abc_search_url_text_normal = 2131165184;
    public static final int abc_search_url_text_pressed = 2131165186;
    public static final int abc_search_url_text_selected = 2131165185;
}
