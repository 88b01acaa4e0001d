package app.model;

/**
 * One row of tbl_translate.
 */
public class TranslationRecord {
    public long id;
    public String sourceLangCode;
    public String sourceLangName;
    public String sourceText;
    public String targetLangCode;
    public String targetLangName;
    public String targetText;
    /**
     * 0 for typed text, 1 for a document.
     */
    public int translatedType;
    public String translatedDate;
}
