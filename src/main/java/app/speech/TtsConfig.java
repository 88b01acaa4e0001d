package app.speech;

/**
 * The app's settings: the speech and lookup endpoints, and the user's country.
 */
public class TtsConfig {
    /**
     * playAudio puts the language in place of LANGUAGE_CODE and appends the encoded text.
     */
    public static String ttsUrl = "https://translate.google.com/translate_tts?ie=UTF-8&client=tw-ob&tl=LANGUAGE_CODE&q=";
    /**
     * The lower-case country code of the user; the target language is the one of this country.
     */
    public static String defaultLanguage = "gb";
    /**
     * Answers the caller's address.
     */
    public static String ipUrl = "https://api.ipify.org";
    /**
     * The address is appended; answers its country as JSON.
     */
    public static String geoUrl = "http://ip-api.com/json/";
    public static String translateHost = "https://translation.googleapis.com";
}
