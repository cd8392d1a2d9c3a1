/*
 * Mutable text item for PDF editing. It holds font size, color, content, size, position, four
 * a-bounds, a view2Bitmap string and a scale. A bit-mask constructor chooses which of the first
 * five values take defaults, and toString prints every field. Three fields carry Gson serialized
 * names and are reached through accessors.
 */
package pdf.edit;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public final class PdfTextDto {
    /**
     * Set from the clock when bit 1 of the defaults mask is on, so two items made in the same
     * millisecond share a value.
     */
    public long uuid;
    /**
     * Gson uses these three serialized names as JSON keys instead of the field names. Renaming the
     * fields leaves the JSON unchanged, while changing these names changes the keys.
     */
    @SerializedName("o24DOqEh")
    private float fontSize;
    @SerializedName("DMUdORnt")
    private int textColor;
    @SerializedName("xFIOddTN")
    @NotNull
    private String content;
    public float width;
    public float height;
    public float x;
    public float y;
    public float aLeft;
    public float aRight;
    public float aTop;
    public float aBottom;
    @NotNull
    public String view2Bitmap;
    public float scale;

    public PdfTextDto() {
        // 16383 has every bit from 1 through 8192 set, so every default applies. That gives uuid
        // from the clock, font size 18, the black color resource id, empty content and
        // view2Bitmap, zero width and scale 1.
        this((long)0, 0.0F, 0, (String)null, 0.0F, 16383);
    }

    // Each set bit in defaults replaces the matching argument with its default value.
    public PdfTextDto(long uuid, float fontSize, int textColor, String content, float width, int defaults) {
        if ((defaults & 1) != 0) {
            uuid = System.currentTimeMillis();
        }

        if ((defaults & 2) != 0) {
            fontSize = 18.0F;
        }

        if ((defaults & 4) != 0) {
            // This stores the resource id constant, not a resolved ARGB color.
            textColor = android.R.color.black;
        }

        if ((defaults & 8) != 0) {
            content = "";
        }

        if ((defaults & 16) != 0) {
            width = 0.0F;
        }

        // Without bit 4096, view2Bitmap is null.
        String view2Bitmap = null;
        if ((defaults & 4096) != 0) {
            view2Bitmap = "";
        }

        this.uuid = uuid;
        this.fontSize = fontSize;
        this.textColor = textColor;
        this.content = content;
        this.width = width;
        // Height, position and the four a-bounds take no argument and always start at zero.
        this.height = 0.0F;
        this.x = 0.0F;
        this.y = 0.0F;
        this.aLeft = 0.0F;
        this.aRight = 0.0F;
        this.aTop = 0.0F;
        this.aBottom = 0.0F;
        this.view2Bitmap = view2Bitmap;
        // Scale has no argument either: bit 8192 gives 1, otherwise 0. For example, a mask of 2
        // only replaces the font size with 18, leaving view2Bitmap null and scale 0.
        this.scale = (defaults & 8192) != 0 ? 1.0F : 0.0F;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    public final float getFontSize() {
        return this.fontSize;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final void setContent(@NotNull String content) {
        this.content = content;
    }

    public final void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Content and view2Bitmap are wrapped in single quotes; a null view2Bitmap prints as null.
     */
    @Override
    @NotNull
    public String toString() {
        long uuid = this.uuid;
        float fontSize = this.fontSize;
        int textColor = this.textColor;
        String content = this.content;
        float width = this.width;
        float height = this.height;
        float x = this.x;
        float y = this.y;
        float aLeft = this.aLeft;
        float aRight = this.aRight;
        float aTop = this.aTop;
        float aBottom = this.aBottom;
        String view2Bitmap = this.view2Bitmap;
        float scale = this.scale;
        StringBuilder builder = new StringBuilder();
        builder.append("PdfTextDto(uuid=");
        builder.append(uuid);
        builder.append(", fontSize=");
        builder.append(fontSize);
        builder.append(", textColor=");
        builder.append(textColor);
        builder.append(", content='");
        builder.append(content);
        builder.append("', width=");
        builder.append(width);
        builder.append(", height=");
        builder.append(height);
        builder.append(", x=");
        builder.append(x);
        builder.append(", y=");
        builder.append(y);
        builder.append(", aLeft=");
        builder.append(aLeft);
        builder.append(", aRight=");
        builder.append(aRight);
        builder.append(", aTop=");
        builder.append(aTop);
        builder.append(", aBottom=");
        builder.append(aBottom);
        builder.append(", view2Bitmap='");
        builder.append(view2Bitmap);
        builder.append("', scale=");
        builder.append(scale);
        builder.append(')');
        return builder.toString();
    }
}
