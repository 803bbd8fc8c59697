/*
 * Serves all content data from one parsed JSON document and one list of app links. Each is cached
 * in memory and also kept as a file in the app's files directory. The store hands new downloads to
 * saveContent and saveAppLinks, which parse before they write, so only valid input replaces the
 * file and the cache; readers load the cache lazily from the file through content(...) and
 * appLinks(...). Each likeable kind is described by a Kind, and the generic helpers all, find,
 * favourites and update do the reading, filtering and liking for every kind. Liked ids are string
 * sets keyed by the kind's name and are applied onto the cached items on every read.
 */
package com.google.android.navigation;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdenia.AppComponents;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.AppLinkMarker;
import com.evdenia.dtos.entity.AppSticker;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.SocialMediaLink;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.dtos.entity.Story;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.dtos.models.DeviceRegisterDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The data manager: keeps the content document synced by the store as a file in the app's files
 * directory (and the app links beside it), and answers every data call from it. Liked flags and
 * the selected menu and section live in SharedPreferences, so they survive a new sync and a
 * restart; liked flags are applied whenever items are read.
 */
public class DataManager extends BaseController {

    private static final String TAG = "DataManager";
    /**
     * Name of the content document's file in getFilesDir(). saveContent writes it and content(...)
     * reads it.
     */
    private static final String CONTENT_FILE = "content.json";
    private static final String APP_LINKS_FILE = "applinks.json";
    /**
     * One SharedPreferences file holds the liked id sets, the selected menu and section ids, and
     * the kept static-data rows.
     */
    private static final String PREFS = "data_manager";
    /**
     * This key holds a JSON list of whole liked StaticData rows. It is separate from the
     * "StaticData" key, which holds only their ids.
     */
    private static final String LIKED_STATIC_DATA = "StaticData.items";

    /** The content document as served by GET content.json. */
    static class Content {
        /**
         * Gson fills these fields by name from the JSON keys. A key that is absent leaves its
         * field null, and list(...) turns that null into an empty list.
         */
        App app;
        List<Menu> menus;
        List<Section> sections;
        List<MediaFile> mediaFiles;
        List<Quote> quotes;
        List<Story> stories;
        List<WebUrl> webUrls;
        List<HtmlTemplatePage> htmlTemplatePages;
        List<Contact> contacts;
        List<SocialMediaLink> socialMediaLinks;
        List<AppSticker> stickers;
        List<AppSticker> backgrounds;
        List<AppSticker> overlays;
    }

    /**
     * Fn and Setter let a Kind hold getters and setters as method references, so one generic
     * helper can serve every item type.
     */
    private interface Fn<A, R> {
        R apply(A a);
    }

    private interface Setter<T> {
        void set(T item, boolean value);
    }

    /** How to read one kind of likeable item. */
    private static final class Kind<T> {
        /**
         * The SharedPreferences key of this kind's liked id set, for example "Quote".
         */
        final String key;
        /**
         * Supplies every item of the kind. For content kinds this is a field of the cached
         * document; for static data it is the kept liked rows.
         */
        final Fn<Context, List<T>> items;
        final Fn<T, Long> id;
        final Fn<T, Long> sectionId;
        /**
         * This is the text a search query is matched against. Most kinds join the title and the
         * detail with a newline, so a Story titled "A" with content "B" is searched as "A\nB".
         */
        final Fn<T, String> text;
        final Fn<T, Boolean> liked;
        final Setter<T> setLiked;

        Kind(String key, Fn<Context, List<T>> items, Fn<T, Long> id, Fn<T, Long> sectionId,
             Fn<T, String> text, Fn<T, Boolean> liked, Setter<T> setLiked) {
            this.key = key;
            this.items = items;
            this.id = id;
            this.sectionId = sectionId;
            this.text = text;
            this.liked = liked;
            this.setLiked = setLiked;
        }
    }

    private final Gson gson = new Gson();
    /**
     * The field is volatile so that a document set on one thread is seen by reads on another. Null
     * means the document has not been loaded yet.
     */
    private volatile Content content;
    /**
     * Null means the links are not loaded or the stored file was missing or unreadable.
     */
    private volatile List<AppLinkMarker> appLinks;

    /**
     * The Kinds are instance fields because their item suppliers call content(c) and
     * likedStaticData on this instance.
     */
    private final Kind<MediaFile> mediaFiles = new Kind<>("MediaFile", c -> content(c).mediaFiles,
            MediaFile::getId, MediaFile::getSectionId, MediaFile::getTitle, MediaFile::isLiked, MediaFile::setLiked);
    private final Kind<Quote> quotes = new Kind<>("Quote", c -> content(c).quotes,
            Quote::getId, Quote::getSectionId, Quote::getContent, Quote::isLiked, Quote::setLiked);
    private final Kind<Story> stories = new Kind<>("Story", c -> content(c).stories,
            Story::getId, Story::getSectionId, s -> s.getTitle() + "\n" + s.getContent(), Story::isLiked, Story::setLiked);
    private final Kind<WebUrl> webUrls = new Kind<>("WebUrl", c -> content(c).webUrls,
            WebUrl::getId, WebUrl::getSectionId, w -> w.getTitle() + "\n" + w.getDetail(), WebUrl::isLiked, WebUrl::setLiked);
    private final Kind<HtmlTemplatePage> htmlPages = new Kind<>("HtmlTemplatePage", c -> content(c).htmlTemplatePages,
            HtmlTemplatePage::getId, HtmlTemplatePage::getSectionId, h -> h.getTitle() + "\n" + h.getDetail(),
            HtmlTemplatePage::isLiked, HtmlTemplatePage::setLiked);
    private final Kind<Contact> contacts = new Kind<>("Contact", c -> content(c).contacts,
            Contact::getId, Contact::getSectionId, k -> k.getTitle() + "\n" + k.getDetail(), Contact::isLiked, Contact::setLiked);
    /**
     * Static data is not part of the content document. Its items are the liked rows kept in
     * SharedPreferences by updateStaticData.
     */
    private final Kind<StaticData> staticData = new Kind<>("StaticData", this::likedStaticData,
            StaticData::getId, StaticData::getSectionId, s -> s.getTitle() + "\n" + s.getDescription(),
            StaticData::isLiked, StaticData::setLiked);

    public DataManager(AppComponents appComponents) {
        super(appComponents);
    }

    // ---- keeping what the store downloads

    /**
     * Keeps a content document downloaded by the store; throws if it is not a valid document.
     */
    public void saveContent(Context context, String json) throws IOException {
        // Parsing comes first and throws IOException for a malformed or empty document. A bad
        // download therefore leaves both the stored file and the cache unchanged.
        Content parsed = parseContent(json);
        write(new File(context.getFilesDir(), CONTENT_FILE), json);
        // The cache is swapped only after the write returns, so memory never holds a document the
        // file lacks.
        content = parsed;
    }

    /**
     * Keeps the app links (a JSON array of AppLinkMarker) downloaded by the store.
     */
    public void saveAppLinks(Context context, String json) throws IOException {
        // Same order as saveContent: a non-array or empty body throws before the file is
        // overwritten.
        List<AppLinkMarker> parsed = parseAppLinks(json);
        write(new File(context.getFilesDir(), APP_LINKS_FILE), json);
        appLinks = parsed;
    }

    // ---- app, menus, sections

    /** The app record, or null while no content has been synced. */
    public App getApp(Context context) {
        // content(...) never returns null; only its app field can be null.
        return content(context).app;
    }

    public List<Menu> getMenus(Context context) {
        // Returns a copy, so callers may reorder or trim the list without touching the cached
        // document.
        return list(content(context).menus);
    }

    /** All sections of all menus. */
    public List<Section> getSections(Context context) {
        return list(content(context).sections);
    }

    public List<Section> getMenuSections(Context context, long menuId) {
        // A null query matches every title, so this gives all sections of the menu.
        return searchSections(context, menuId, null);
    }

    /** Sections of one menu whose title holds the query, ignoring case. */
    public List<Section> searchSections(Context context, long menuId, String query) {
        List<Section> result = new ArrayList<>();
        for (Section section : getSections(context)) {
            // Both sides are lowercased, so with menuId 3 and query "QUO", a section of menu 3
            // titled "Daily Quotes" is kept.
            if (section.getMenuId() == menuId && matches(section.getTitle(), query)) {
                result.add(section);
            }
        }
        return result;
    }

    public List<Section> getSectionsByType(Context context, SectionType type) {
        List<Section> result = new ArrayList<>();
        for (Section section : getSections(context)) {
            // The type's value is compared with equals, so a section without a type never matches.
            if (type.getValue().equals(section.getSectionType())) {
                result.add(section);
            }
        }
        return result;
    }

    public void setSelectedMenu(Context context, Menu menu) {
        // Only the id is stored, so the menu is looked up again in whatever content is current
        // when it is read.
        prefs(context).edit().putLong("selected_menu_id", menu.getId()).apply();
    }

    /** The selected menu, or null when none is selected or it is not in the content. */
    public Menu getSelectedMenu(Context context) {
        // The contains check tells "nothing selected" apart from a stored id of 0, which getLong's
        // default would otherwise look like.
        if (prefs(context).contains("selected_menu_id")) {
            long id = prefs(context).getLong("selected_menu_id", 0);
            // If the stored id is missing from newly synced content, the loop finds nothing and
            // null is returned.
            for (Menu menu : getMenus(context)) {
                if (menu.getId() == id) {
                    return menu;
                }
            }
        }
        return null;
    }

    public void setSelectedSection(Context context, Section section) {
        // As with menus, only the id is kept and resolved against the current sections when read.
        prefs(context).edit().putLong("selected_section_id", section.getId()).apply();
    }

    /** The selected section, or null when none is selected or it is not in the content. */
    public Section getSelectedSection(Context context) {
        // The contains check guards against the 0 default here too.
        if (prefs(context).contains("selected_section_id")) {
            long id = prefs(context).getLong("selected_section_id", 0);
            for (Section section : getSections(context)) {
                if (section.getId() == id) {
                    return section;
                }
            }
        }
        return null;
    }

    // ---- media files

    public List<MediaFile> getMediaFiles(Context context, long sectionId) {
        // With a null query, every media file whose section id equals sectionId is returned, each
        // with its liked flag set.
        return find(context, mediaFiles, sectionId, null);
    }

    public List<MediaFile> searchMediaFiles(Context context, long sectionId, String query) {
        return find(context, mediaFiles, sectionId, query);
    }

    public List<MediaFile> getFavouriteMediaFiles(Context context) {
        // Only items whose id is in the "MediaFile" liked set are returned, across all sections.
        return favourites(context, mediaFiles);
    }

    public void updateMediaFile(Context context, MediaFile mediaFile) {
        // Stores the flag already set on the item, adding its id to or removing it from the liked
        // set. The caller must change the flag first.
        update(context, mediaFiles, mediaFile);
    }

    // ---- quotes

    /** The quotes of a section. */
    public List<Quote> getQuotes(Context context, long sectionId) {
        // The quotes come back as the cached objects with their liked flags refreshed from
        // SharedPreferences.
        return find(context, quotes, sectionId, null);
    }

    public List<Quote> searchQuotes(Context context, long sectionId, String query) {
        // The query is matched against the quote content only, ignoring case.
        return find(context, quotes, sectionId, query);
    }

    public List<Quote> getFavouriteQuotes(Context context) {
        return favourites(context, quotes);
    }

    public void updateQuote(Context context, Quote quote) {
        // Called by BaseQuotesPresenter.toggleLike after it flips the flag.
        update(context, quotes, quote);
    }

    // ---- stories

    public List<Story> getStories(Context context, long sectionId) {
        return find(context, stories, sectionId, null);
    }

    public List<Story> searchStories(Context context, long sectionId, String query) {
        // A query matches if it appears in the story's title or its content.
        return find(context, stories, sectionId, query);
    }

    public List<Story> getFavouriteStories(Context context) {
        return favourites(context, stories);
    }

    public void updateStory(Context context, Story story) {
        update(context, stories, story);
    }

    // ---- web URLs

    public List<WebUrl> getWebUrlsBySectionId(Context context, long sectionId) {
        return find(context, webUrls, sectionId, null);
    }

    public List<WebUrl> searchWebUrls(Context context, long sectionId, String query) {
        // The query is matched against the title and detail joined by a newline.
        return find(context, webUrls, sectionId, query);
    }

    public List<WebUrl> getFavouriteWebUrls(Context context) {
        return favourites(context, webUrls);
    }

    public void updateWebUrl(Context context, WebUrl webUrl) {
        update(context, webUrls, webUrl);
    }

    // ---- HTML pages

    public List<HtmlTemplatePage> getHtmlPages(Context context, long sectionId) {
        return find(context, htmlPages, sectionId, null);
    }

    public List<HtmlTemplatePage> searchHtmlPages(Context context, long sectionId, String query) {
        return find(context, htmlPages, sectionId, query);
    }

    public List<HtmlTemplatePage> getFavouriteHtmlPages(Context context) {
        return favourites(context, htmlPages);
    }

    public void updateHtmlPage(Context context, HtmlTemplatePage page) {
        update(context, htmlPages, page);
    }

    // ---- contacts

    public List<Contact> getContacts(Context context, long sectionId) {
        return find(context, contacts, sectionId, null);
    }

    public List<Contact> searchContacts(Context context, long sectionId, String query) {
        return find(context, contacts, sectionId, query);
    }

    public List<Contact> getFavouriteContacts(Context context) {
        return favourites(context, contacts);
    }

    public void updateContact(Context context, Contact contact) {
        update(context, contacts, contact);
    }

    // ---- static data: the liked rows of the remote pages

    public List<StaticData> getAllStaticData(Context context) {
        // Returns every kept liked row; each is flagged liked only if its id is still in the
        // "StaticData" id set.
        return all(context, staticData);
    }

    public List<StaticData> getStaticDataBySection(Context context, long sectionId) {
        // Filters the kept rows by section, so only rows that were liked and kept are found.
        return find(context, staticData, sectionId, null);
    }

    public List<StaticData> searchStaticData(Context context, long sectionId, String query) {
        return find(context, staticData, sectionId, query);
    }

    public List<StaticData> getFavouriteStaticData(Context context) {
        return favourites(context, staticData);
    }

    /** Saves the liked flag; a liked row is kept itself, so favourites can show it offline. */
    public void updateStaticData(Context context, StaticData item) {
        // The id set is written first. The kept rows are then rewritten below so the two stay in
        // step.
        update(context, staticData, item);
        List<StaticData> kept = likedStaticData(context);
        // The loop runs backwards so that removing index i does not skip the row that slides into
        // its place. Every copy with the same id is removed, so liking id 7 twice still leaves one
        // row 7.
        for (int i = kept.size() - 1; i >= 0; i--) {
            if (kept.get(i).getId() == item.getId()) {
                kept.remove(i);
            }
        }
        // An unliked row stays removed; a liked one is added back as it is now, so the kept copy
        // is current.
        if (item.isLiked()) {
            kept.add(item);
        }
        // The whole list is stored again as JSON by Gson.
        prefs(context).edit().putString(LIKED_STATIC_DATA, gson.toJson(kept)).apply();
    }

    /** Sets the liked flag of rows read from the server. */
    public void markLikedStaticData(Context context, List<StaticData> items) {
        // Rows read from the server are not in the content document, so their flags come from the
        // same id set that update writes.
        Set<String> liked = likedIds(context, staticData);
        for (StaticData item : items) {
            // Ids are compared as decimal strings, so an item with id 42 is liked if "42" is in
            // the set.
            item.setLiked(liked.contains(String.valueOf(item.getId())));
        }
    }

    // ---- links and editor images

    public List<SocialMediaLink> getSocialMediaLinks(Context context) {
        return list(content(context).socialMediaLinks);
    }

    public List<AppLinkMarker> getAllAppLinks(Context context) {
        // appLinks(...) can return null; list turns that null into an empty list.
        return list(appLinks(context));
    }

    public List<AppLinkMarker> getPromotedAppLinks(Context context) {
        List<AppLinkMarker> result = new ArrayList<>();
        for (AppLinkMarker link : getAllAppLinks(context)) {
            // The promoted and similar flags are checked separately, so a link carrying both
            // appears in both lists.
            if (link.isPromoted()) {
                result.add(link);
            }
        }
        return result;
    }

    public List<AppLinkMarker> getSimilarAppLinks(Context context) {
        List<AppLinkMarker> result = new ArrayList<>();
        for (AppLinkMarker link : getAllAppLinks(context)) {
            if (link.isSimilar()) {
                result.add(link);
            }
        }
        return result;
    }

    public List<AppSticker> getStickers(Context context) {
        return list(content(context).stickers);
    }

    public List<AppSticker> getBackgrounds(Context context) {
        return list(content(context).backgrounds);
    }

    /** The overlays of the photo editor. */
    public List<AppSticker> getOverlays(Context context) {
        return list(content(context).overlays);
    }

    // ---- device registration

    /**
     * POSTs the registration as JSON to the server's "devices" route on a background thread;
     * failures are logged, never thrown.
     */
    public void registerDevice(final Context context, final DeviceRegisterDto dto) {
        // Starts a new thread for each call, and the caller gets no result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Store store = getComponents().getStore();
                    // The URL is the store's base URL with "devices" appended. The body is the dto
                    // serialised by Gson.
                    store.post(store.getBaseUrl(context) + "devices", gson.toJson(dto));
                } catch (Exception e) {
                    // Catching Exception means runtime failures are also only logged and the
                    // thread then ends.
                    getComponents().getLogger().error(TAG, "Device registration failed", e);
                }
            }
        }).start();
    }

    // ---- internals

    private Content content(Context context) {
        // Loads the document on the first read after startup, when saveContent has not set it yet.
        if (content == null) {
            Content loaded = null;
            File file = new File(context.getFilesDir(), CONTENT_FILE);
            if (file.exists()) {
                try {
                    // Any read or parse failure is logged and leaves loaded null.
                    loaded = parseContent(read(file));
                } catch (Exception e) {
                    getComponents().getLogger().error(TAG, "Stored content unreadable", e);
                }
            }
            // When the file is missing or unreadable, an empty Content is cached, so later reads
            // do not try the file again until saveContent replaces it. Its null fields read as
            // empty lists and a null app.
            content = loaded != null ? loaded : new Content();
        }
        return content;
    }

    private List<AppLinkMarker> appLinks(Context context) {
        // Unlike content, a failed load leaves null, so the file is tried again on the next call.
        if (appLinks == null) {
            File file = new File(context.getFilesDir(), APP_LINKS_FILE);
            if (file.exists()) {
                try {
                    appLinks = parseAppLinks(read(file));
                } catch (Exception e) {
                    getComponents().getLogger().error(TAG, "Stored app links unreadable", e);
                }
            }
        }
        return appLinks;
    }

    /**
     * Parses a content document and sets the item counts: a section counts its items, a menu its
     * sections, the app its menus.
     */
    private Content parseContent(String json) throws IOException {
        Content parsed;
        try {
            // Gson's parse errors are runtime exceptions, so they are wrapped here and callers
            // deal only with IOException.
            parsed = gson.fromJson(json, Content.class);
        } catch (RuntimeException e) {
            throw new IOException("Invalid content document", e);
        }
        // Gson returns null for empty input or a literal null, which is rejected here as well.
        if (parsed == null) {
            throw new IOException("Empty content document");
        }
        // Maps each section id to the number of items of every content kind in that section.
        // Static data is not counted.
        Map<Long, Integer> counts = new HashMap<>();
        count(counts, parsed.mediaFiles, mediaFiles);
        count(counts, parsed.quotes, quotes);
        count(counts, parsed.stories, stories);
        count(counts, parsed.webUrls, webUrls);
        count(counts, parsed.htmlTemplatePages, htmlPages);
        count(counts, parsed.contacts, contacts);
        // For example, two quotes and one story in section 5 give section 5 a count of 3.
        for (Section section : list(parsed.sections)) {
            Integer count = counts.get(section.getId());
            // A section with no items gets 0.
            section.setItemCount(count == null ? 0 : count);
        }
        // Counts, for each menu, the sections whose menuId equals its id, by a full scan of the
        // sections.
        for (Menu menu : list(parsed.menus)) {
            int count = 0;
            for (Section section : list(parsed.sections)) {
                if (section.getMenuId() == menu.getId()) {
                    count++;
                }
            }
            menu.setItemCount(count);
        }
        if (parsed.app != null) {
            // The app's count is the number of menus.
            parsed.app.setItemCount(list(parsed.menus).size());
        }
        return parsed;
    }

    private static <T> void count(Map<Long, Integer> counts, List<T> items, Kind<T> kind) {
        for (T item : list(items)) {
            // The Long section id is unboxed and used as the map key.
            long sectionId = kind.sectionId.apply(item);
            Integer count = counts.get(sectionId);
            // The first item of a section stores 1, and each later item adds 1.
            counts.put(sectionId, count == null ? 1 : count + 1);
        }
    }

    private List<AppLinkMarker> parseAppLinks(String json) throws IOException {
        try {
            // The TypeToken keeps the element type, so Gson builds AppLinkMarker objects rather
            // than generic maps.
            List<AppLinkMarker> parsed = gson.fromJson(json, new TypeToken<List<AppLinkMarker>>() { }.getType());
            if (parsed == null) {
                // This IOException is not a RuntimeException, so it passes the catch below without
                // being wrapped.
                throw new IOException("Empty app links");
            }
            return parsed;
        } catch (RuntimeException e) {
            throw new IOException("Invalid app links", e);
        }
    }

    private List<StaticData> likedStaticData(Context context) {
        // Null means no row has been kept yet.
        String json = prefs(context).getString(LIKED_STATIC_DATA, null);
        List<StaticData> kept = json == null ? null
                : gson.<List<StaticData>>fromJson(json, new TypeToken<List<StaticData>>() { }.getType());
        // Always returns a new mutable list, which updateStaticData edits and stores back.
        return kept == null ? new ArrayList<StaticData>() : kept;
    }

    /** Every item of a kind, with its liked flag applied. */
    private <T> List<T> all(Context context, Kind<T> kind) {
        // The liked set is read once per call and then used for every item.
        Set<String> liked = likedIds(context, kind);
        // The list is a new one, but its items are the cached objects, so the flags set below show
        // wherever those items are held.
        List<T> result = list(kind.items.apply(context));
        for (T item : result) {
            // Every item is set, so an id missing from the set clears a stale true flag.
            kind.setLiked.set(item, liked.contains(String.valueOf(kind.id.apply(item))));
        }
        return result;
    }

    /** The items of one section; with a query, only those whose text holds it, ignoring case. */
    private <T> List<T> find(Context context, Kind<T> kind, long sectionId, String query) {
        List<T> result = new ArrayList<>();
        for (T item : all(context, kind)) {
            // Keeps the items whose section id equals sectionId and whose text holds the query.
            // For example, sectionId 5 with a null query keeps every item of section 5.
            if (kind.sectionId.apply(item) == sectionId && matches(kind.text.apply(item), query)) {
                result.add(item);
            }
        }
        return result;
    }

    private <T> List<T> favourites(Context context, Kind<T> kind) {
        List<T> result = new ArrayList<>();
        for (T item : all(context, kind)) {
            // These flags were just applied by all(), so this test follows the stored ids.
            if (kind.liked.apply(item)) {
                result.add(item);
            }
        }
        return result;
    }

    private <T> void update(Context context, Kind<T> kind, T item) {
        // A new set is edited rather than the one SharedPreferences returned, and storing a new
        // instance makes putStringSet record the change.
        Set<String> liked = new HashSet<>(likedIds(context, kind));
        // The id is turned into a decimal string, as in likedIds and markLikedStaticData.
        String id = String.valueOf(kind.id.apply(item));
        if (kind.liked.apply(item)) {
            liked.add(id);
        } else {
            liked.remove(id);
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs(context).edit().putStringSet(kind.key, liked).apply();
    }

    private Set<String> likedIds(Context context, Kind<?> kind) {
        // A kind that has never been liked reads as an empty set.
        return prefs(context).getStringSet(kind.key, Collections.<String>emptySet());
    }

    private static boolean matches(String text, String query) {
        // A null query matches everything, including null text. An empty query matches any
        // non-null text. Locale.ROOT keeps the lowercasing the same whatever the device language.
        return query == null
                || (text != null && text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT)));
    }

    /** A new list holding the items, empty for null. */
    private static <T> List<T> list(List<T> items) {
        // Always a new list, so edits by callers never reach the cached or parsed lists.
        return items == null ? new ArrayList<T>() : new ArrayList<T>(items);
    }

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Copies in 8192-byte chunks until read returns -1 at end of file.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8, the same charset write uses.
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static void write(File file, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            // FileOutputStream truncates an existing file, so the new text replaces the old.
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
