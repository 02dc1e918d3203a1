/*
 * Holds three animation values for a card, a scale and two translations, with data-class style
 * accessors, copying, value equality and hashing.
 */
package app.mall.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardValue {
    public final float scale;
    public final float textTranslation;
    public final float translation;

    /**
     * Arguments arrive in scale, translation, textTranslation order, and component1 to component3
     * and copy follow the same order.
     */
    public CardValue(float scale, float translation, float textTranslation) {
        this.scale = scale;
        this.translation = translation;
        this.textTranslation = textTranslation;
    }

    public final float getScale() {
        return this.scale;
    }

    public final float getTextTranslation() {
        return this.textTranslation;
    }

    public final float getTranslation() {
        return this.translation;
    }

    /**
     * Each set bit in mask keeps the current field instead of the passed argument: bit 1 scale,
     * bit 2 translation, bit 4 textTranslation. For example mask 5 keeps scale and textTranslation
     * and takes only the new translation.
     */
    public static CardValue copy$default(CardValue cardValue, float scale, float translation, float textTranslation, int mask, Object marker) {
        if ((mask & 1) != 0) {
            scale = cardValue.scale;
        }
        if ((mask & 2) != 0) {
            translation = cardValue.translation;
        }
        if ((mask & 4) != 0) {
            textTranslation = cardValue.textTranslation;
        }
        return cardValue.copy(scale, translation, textTranslation);
    }

    public final float component1() {
        return this.scale;
    }

    public final float component2() {
        return this.translation;
    }

    public final float component3() {
        return this.textTranslation;
    }

    @NotNull
    public final CardValue copy(float scale, float translation, float textTranslation) {
        return new CardValue(scale, translation, textTranslation);
    }

    /**
     * Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches the
     * floatToIntBits values that hashCode uses.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof CardValue) {
                CardValue cardValue = (CardValue) obj;
                if (Float.compare(this.scale, cardValue.scale) == 0 && Float.compare(this.translation, cardValue.translation) == 0 && Float.compare(this.textTranslation, cardValue.textTranslation) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three bit patterns with multiplier 31, so equal objects always give equal
        // hashes.
        return (((Float.floatToIntBits(this.scale) * 31) + Float.floatToIntBits(this.translation)) * 31) + Float.floatToIntBits(this.textTranslation);
    }

    @Override
    @NotNull
    public String toString() {
        return "CardValueType(scale=" + this.scale + ", translation=" + this.translation + ", textTranslation=" + this.textTranslation + ")";
    }
}
