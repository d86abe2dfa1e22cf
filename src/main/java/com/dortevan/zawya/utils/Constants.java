/*
 * Holds app-wide constants: base URLs for images, audio and video, SimpleDateFormat patterns, and
 * string keys for bundles and stored selections, plus getWebPath, which builds a site URL in the
 * device language.
 */
package com.dortevan.zawya.utils;

import java.util.Locale;

public class Constants {

    private static final String REPOSITORY_DOMAIN_NAME = "https://images.newsportal.example";
    /**
     * The image base is the domain plus /images/cia/, and thumbnails add small/ on top of it.
     */
    public static final String IMAGES_BASE_URL = REPOSITORY_DOMAIN_NAME + "/images/cia/";
    public static final String PODCASTS_BASE_URL = "https://cdn.newsportal.example/audio/";
    public static final String VIDEOS_BASE_URL = "https://cdn.newsportal.example/video/mp4/";

    public static final String IMAGES_THUMBNAILS_BASE_URL = IMAGES_BASE_URL + "small/";
    public static final String API_IMAGES_BASE_URL = "https://images.newsportal.example";
    public static final String API_VERSION = "v1";
    public static final Integer NEXT_PAGES_ITEM_NUM = 5;

    /**
     * The patterns from here to EXPIRY_DATE_FORMAT are SimpleDateFormat patterns;
     * Utility.formatDate applies them in GMT with the default locale, so month names follow the
     * device language.
     */
    public static final String TRADE_DATE_FORMAT = "dd MMM yyyy HH:mm";
    public static final String DATE_FORMAT_STORY = "dd MMMM, yyyy";
    public static final String DATE_FORMAT_COMPANY = "dd MMMM yyyy";
    /**
     * Default pattern used by the one-argument Utility.formatDate.
     */
    public static final String DATE_FORMAT_DEF = "MMM d, yyyy";
    public static final String SELECTED_FROM_DATE = "selected_from_date";
    public static final String SELECTED_TO_DATE = "selected_to_date";
    public static final String DATE_FORMAT_FILTER = "dd-MM-yyyy";
    public static final String DATE_FORMAT_FILTER_DISPLAY = "MMMM dd, yyyy";
    public static final String EXPIRY_DATE_FORMAT = "dd MMM yyyy";

    /**
     * The quoted 'T' is a literal separator; the pattern has no zone field, so
     * Utility.parseDateString reads such text as GMT.
     */
    public static final String STORY_DATE_FORMAT_PARSE = "yyyy-MM-dd'T'HH:mm:ss";
    public static final int ADS_LIST_POSITION = 4;

    public static final String SELECTED_PROVIDER_KEY = "selected_provider_key";
    public static final String MODIFIED_PROVIDER_KEY = "modified_provider_key";
    public static final String SELECTED_PROVIDER_NAME = "selected_provider_name";

    public static final String SELECTED_MENU_ENTRY = "selected_menu_entry";

    public static final String SELECTED_COUNTRY_KEY = "selected_country_key";
    public static final String MODIFIED_COUNTRY_KEY = "modified_country_key";
    public static final String SELECTED_COUNTRY_NAME = "selected_country_name";

    public static final String ARG_DETAIL_POSITION = "detail_position";
    public static final String ARG_EXPECTED_SIZE = "size";
    public static final String ARG_DATA_SOURCE_LIST = "data_source_list";
    public static final String ARG_DATA_SOURCE_OBJECT = "data_source_object";
    public static final String ARG_FILTER_VALUE_SELECTED = "filter_value_selected";
    public static final String ARG_FILTER_KEY_SELECTED = "filter_key_selected";
    public static final String ARG_FILTER_KEYS_SELECTED = "filter_keys_selected";
    public static final String ARG_FILTER_TITLE = "filter_title";
    public static final String ARG_FILTER_DATE_MAP = "filter_date_map";
    public static final String ARG_PARENT_PAGE = "parent_page";
    public static final String ARG_FILTER_NEWS = "filter_news";
    public static final String ARG_INDEX = "arg_company";
    public static final String ARG_STORY_ID = "story_id";
    public static final String ARG_HAS_MORE = "has_more";
    public static final String ARG_SEARCH_LOCATION = "arg_search_location";

    public static final String PROTOCOL_UNSECURE = "http://";
    public static final String PROTOCOL_SECURE = "https://";

    /**
     * Holds one %s placeholder to be filled with String.format.
     */
    public static final String MAPS_ADDRESS_QUERY = PROTOCOL_SECURE + "www.google.com.ua/maps/place/%s";

    public static final String SUPPORT_EMAIL = "editorial@newsportal.example";
    public static final String ZAWYA_PROVIDER = "zawya";
    public static final int ITEMS_COUNT = 10;
    public static final String INDEXES = "indexes";
    public static final String ATTRIBUTE = "attribute";
    /**
     * DATE_FROM and DATE_TO are also the argument keys DatePickerFragment reads its minimum and
     * maximum Date from.
     */
    public static final String DATE_FROM = "dateFrom";
    public static final String DATE_TO = "dateTo";

    public static final String ENGLISH = "English";
    public static final String ARABIC = "\u0639\u0631\u0628\u064a";

    /**
     * Joins the secure scheme, the site host, /mena/, the default locale's language code, then
     * path and a trailing slash; with language "en" and path "news" it ends in /mena/en/news/. The
     * language is read on every call, so a locale change applies at once.
     */
    public static String getWebPath(String path) {
        return PROTOCOL_SECURE + "www.newsportal.example/mena/" + Locale.getDefault().getLanguage() + "/" + path + "/";
    }

    /**
     * Unlike getWebPath, this path fixes the English segment and does not follow the device
     * locale.
     */
    public static final String COMPANY_WEB_PATH = PROTOCOL_SECURE + "www.newsportal.example/zapi//mena/en/company/";
    public static final String ARG_MENU_ENTRY = "arg_menu_entry";
    public static final String ARG_MENU_ITEM = "arg_menu_item";
}
