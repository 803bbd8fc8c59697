/*
 * Decides which screen to show and launches it. It turns the selected app, menu or section into an
 * integer fragment id, puts that id and a theme name into a Bundle, and starts ChildActivity or
 * DrawerMenuActivity; createFragment later turns the same id back into a Fragment. The data
 * manager holds the current selection as shared state: openMenu and openSection store it, and
 * getMenu, getSection and the id-resolving methods read it back, so a selection must be stored
 * before an id is resolved. When an app, menu or section holds a single item, the code skips a
 * level by selecting or opening that item directly. It also handles sharing the app or audio,
 * loading a downloadable font, storage-permission prompts and background-image fallbacks.
 */
package com.google.android.navigation;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.ChildActivity;
import com.evdenia.base.DrawerMenuActivity;
import com.evdenia.base.TransparentToolbarChildActivity;
import com.evdenia.base.PermissionHelper.PermissionCallback;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.dtos.models.ShareActivityPayloadDto;
import com.evdenia.happygurupurnima.R;
import com.evdenia.home.menu.MenuListFragment;
import com.evdenia.home.sections.SectionsFragment;
import com.evdenia.sections.aboutus.AboutUsFragment;
import com.evdenia.sections.aboutus.WebBrowserFragment;
import com.evdenia.sections.audio.RingtoneActivity;
import com.evdenia.sections.contacts.details.ContactDetailFragment;
import com.evdenia.sections.contacts.list.ContactListFragment;
import com.evdenia.sections.contacts.list.FavContactListFragment;
import com.evdenia.sections.favourites.FavouritesFragment;
import com.evdenia.sections.htmlpage.details.HtmlPageDetailFragment;
import com.evdenia.sections.htmlpage.list.FavHtmlPageListFragment;
import com.evdenia.sections.htmlpage.list.HtmlPageListFragment;
import com.evdenia.sections.imggallery.collections.detailedlist.MediaDetailedListFragment;
import com.evdenia.sections.imggallery.collections.grid.FavMediaGridFragment;
import com.evdenia.sections.imggallery.collections.grid.MediaGridFragment;
import com.evdenia.sections.imggallery.collections.list.MediaListFragment;
import com.evdenia.sections.imggallery.details.gallery.ImageDetailFragment;
import com.evdenia.sections.imggallery.details.gallery.ImageGalleryFragment;
import com.evdenia.sections.marketing.menu.AppLinksFragment;
import com.evdenia.sections.marketing.menu.AppPromotionType;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.evdenia.sections.photoeditor.editor.text.TextEditorActivity;
import com.evdenia.sections.photoeditor.photoframe.PhotoFrameActivity;
import com.evdenia.sections.quotes.details.QuotesDetailFragment;
import com.evdenia.sections.quotes.list.FavQuotesListFragment;
import com.evdenia.sections.quotes.list.QuotesListFragment;
import com.evdenia.sections.staticdata.details.StaticDataDetailFragment;
import com.evdenia.sections.staticdata.list.FavStaticDataListFragment;
import com.evdenia.sections.staticdata.list.StaticDataListFragment;
import com.evdenia.sections.stories.details.StoriesDetailFragment;
import com.evdenia.sections.stories.list.FavStoriesListFragment;
import com.evdenia.sections.stories.list.StoriesListFragment;
import com.evdenia.sections.weburl.details.WebUrlHtmlSourceFragment;
import com.evdenia.sections.weburl.details.WebUrlInternalFragment;
import com.evdenia.sections.weburl.list.FavWebUrlListFragment;
import com.evdenia.sections.weburl.list.WebUrlListFragment;
import com.evdenia.widget.localgallery.LocalGalleryGridActivity;

import java.util.List;

import org.json.JSONObject;

/**
 * Services come from BaseController's getComponents(). Most internal calls go through
 * getComponents().getNavigator() rather than this, so they reach whichever navigator the
 * components object holds.
 */
public class HomeNavigator extends BaseController {

    /**
     * Tag passed to the logger on the error paths (invalid section type, missing app, bad external
     * URL).
     */
    private final String TAG=HomeNavigator.class.getSimpleName();
    /**
     * Stays null until initNavigator is called, so getNavigator returns null before that.
     */
    FragmentNavigator navigator;
    /**
     * Cache for the downloaded Alegreya font. It is filled asynchronously by the callback in
     * getAlegreyaTypeface, and a failed request writes null back into it.
     */
    private Typeface alegreyaTypeface;
    /**
     * Created lazily by getFontHandler. A single background looper is reused for every font
     * request.
     */
    private Handler fontHandler=null;

    public HomeNavigator(AppComponents appComponents) {
        super(appComponents);
    }

    /**
     * Reads the selected section through getSection and compares its type string with each
     * SectionType value. It returns a fragment id for ChildActivity, or -1 when a branch has
     * already launched its own screen or the type is unknown. Item count usually picks between a
     * detail id and a list id. For example, an image gallery with itemCount 1 gives 110
     * (ImageGalleryFragment in createFragment), and with itemCount 3 gives 112 (a media grid or
     * list).
     */
    private int sectionFragmentId(BaseActivity context){
        int frid = -1;
        Section section = getComponents()
                .getNavigator()
                .getSection(context);

        // getSectionType() is dereferenced and compared with equals, so the selected section must
        // have a non-null type, and the match is case-sensitive.
        if(section.getSectionType().equals(SectionType.SECTION_IMAGEGALLERY.getValue())){
            if(section.getItemCount()==1) {
                frid = 110;
            }else {
                frid = 112;
            }
        }else if(section.getSectionType().equals(SectionType.SECTION_WEB_URL.getValue())){
            if(section.getItemCount()==1) {
                frid = 120;
            }else {
                frid = 119;
            }
        }else if(section.getSectionType().equals(SectionType.SECTION_WEB_URL_EXTERNAL.getValue())){
            // With a single external URL, the first stored WebUrl's file path is opened outside
            // the app and -1 is returned, so no child screen follows. If the list is null or
            // empty, nothing opens but the result is still -1.
            if(section.getItemCount()==1) {
                List<WebUrl> externalUrls = getComponents().getDataManager().getWebUrlsBySectionId(context,getComponents().getNavigator().getSection(context).getId());
                if(externalUrls!=null && externalUrls.size()>0){
                    WebUrl v = externalUrls.get(0);
                    getComponents().getNavigator().openExternalWebUrl(context,v.getFilepath());
                }
                frid = -1;
            }else {
                frid = 119;
            }
        }else if(section.getSectionType().equals(SectionType.SECTION_WEB_URL_HTMLSOURCE.getValue())){
            if(section.getItemCount()==1) {
                frid = 121;
            }else {
                frid = 119;
            }
        }else if(section.getSectionType().equals(SectionType.SECTION_QUOTE.getValue())){
            if(section.getItemCount()==1) {
                frid = 109;
            }else {
                frid = 108;
            }
        }else if(section.getSectionType().equals(SectionType.SECTION_TEXTCARD.getValue())){
            // saveScreenshot opens the text editor (after any permission prompt) and always
            // returns -1, so text cards never get a ChildActivity fragment.
            frid = saveScreenshot(context, null);
        }else if(section.getSectionType().equals(SectionType.SECTION_STORY.getValue())){
            if(section.getItemCount()==1) {
                frid = 106;
            }else {
                frid = 107;
            }
        }else if(section.getSectionType().equals(SectionType.SECTION_HTML_TEMPLATE.getValue())){
            if(section.getItemCount()==1) {
                frid = 116;
            }else {
                frid = 115;
            }
        }else if(section.getSectionType().equals(SectionType.SECTION_CONTACT.getValue())){
            if(section.getItemCount()==1) {
                frid = 114;
            }else {
                frid = 113;
            }
        }else if(section.getSectionType().equals(SectionType.SECTION_STATIC_DATA.getValue())){
            // Static data always maps to the list fragment, whatever the item count.
            frid = 131;
        }
        else if(section.getSectionType().equals(SectionType.SECTION_WRITINGPAD.getValue())){
            if(section.getItemCount()==1) {
                frid = 1123;
            }else {
                frid = 112;
            }
        }
        else if(section.getSectionType().equals(SectionType.SECTION_SOUNDS.getValue()) ||
                 section.getSectionType().equals(SectionType.SECTION_AUDIO.getValue())){
            if(section.getItemCount()==1) {
                // The list returned by getMediaFiles has size() called on it with no null check,
                // so the data manager must return a list, even an empty one.
                List<MediaFile> values = getComponents().getDataManager().getMediaFiles(context,section.getId());
                if(values.size()>0){
                    MediaFile v = values.get(0);
                    AppComponents.getInstance().getImageLoader().playAudio(context,v.getTitle(),v.getUrl(),v.getThumbUrl());
                }
                frid = -1;
            }
            else {
                frid = 1121;
            }
        }
        else if(section.getSectionType().equals(SectionType.SECTION_RINGTONE.getValue())){
            if(section.getItemCount()==1) {
                List<MediaFile> values = getComponents().getDataManager().getMediaFiles(context,section.getId());
                if(values.size()>0){
                    MediaFile v = values.get(0);
                    AppComponents.getInstance().getImageLoader().openRingtone(context,v.getTitle(),v.getUrl(),v.getThumbUrl());
                }
                frid = -1;
            }
            else {
                frid = 1121;
            }
        }else if(section.getSectionType().equals(SectionType.SECTION_IMAGEPUZZLE.getValue())){
            if(section.getItemCount()==1) {
                frid = 1122;
            }
            else {
                frid = 112;
            }
        }
        else if(section.getSectionType().equals(SectionType.SECTION_PDF.getValue())){
            if(section.getItemCount()==1) {
                List<MediaFile> values = getComponents().getDataManager().getMediaFiles(context,section.getId());
                if(values.size()>0){
                    MediaFile v = values.get(0);
                    AppComponents.getInstance().getImageLoader().openPdf(context,v.getTitle(),v.getUrl(),v.getThumbUrl());
                }
                frid = -1;
            }
            else {
                frid = 1121;
            }
        }else if(section.getSectionType().equals(SectionType.SECTION_VIDEO.getValue())){
            if(section.getItemCount()==1) {
                List<MediaFile> values = getComponents().getDataManager().getMediaFiles(context,section.getId());
                if(values.size()>0){
                    MediaFile v = values.get(0);
                    AppComponents.getInstance().getImageLoader().playVideo(context,v.getTitle(),v.getUrl(),v.getThumbUrl());
                }
                frid = -1;
            }
            else {
                frid = 1121;
            }
        }else if(section.getSectionType().equals(SectionType.SECTION_PHOTOFRAME.getValue())){
            if(section.getItemCount()==1) {
                // Both the item URL and the section's background URL are resolved through
                // getImageUrl before the photo frame screen opens. Nothing opens if the section
                // has no media files.
                long sectionId = getSection(context).getId();
                List<MediaFile> values = getComponents().getDataManager().getMediaFiles(context,sectionId);
                if(values.size()>0){
                    MediaFile v = values.get(0);
                    String imgUrl = AppComponents.getInstance().getImageLoader().getImageUrl(context,v.getUrl());
                    String bgImgUrl = AppComponents.getInstance().getImageLoader().getImageUrl(context,getSection(context).getBgImageUrl());
                    AppComponents.getInstance()
                            .getNavigator()
                            .openPhotoFrame(context,getSection(context).getTitle(),imgUrl,bgImgUrl);
                }
                frid = -1;
            }
            else {
                frid = 112;
            }
        }else if(section.getSectionType().equals(SectionType.SECTION_PHOTOEDITOR.getValue())){
            if(section.getItemCount()==1) {
                long sectionId = getSection(context).getId();
                List<MediaFile> values = getComponents().getDataManager().getMediaFiles(context,sectionId);
                if(values.size()>0){
                    MediaFile v = values.get(0);
                    String imgUrl = AppComponents.getInstance().getImageLoader().getImageUrl(context,v.getUrl());
                    AppComponents.getInstance().getNavigator().openPhotoEditor(context,getSection(context).getTitle(),imgUrl);
                }
                frid = -1;
            }
            else if(section.getItemCount()==0){
                AppComponents.getInstance()
                        .getNavigator()
                        .openPhotoEditor(context,getSection(context).getTitle(),"CAPTURE_IMAGE");
                frid = -1;
            }else {
                frid = 112;
            }
        }
        else {
            // An unmatched type is only logged. The result stays -1, so openChildScreen starts
            // nothing.
            getComponents().getLogger().error(TAG,"Error : Invalid Section Type = "+section.getSectionType());
        }

        return frid;
    }

    /**
     * Starts a HandlerThread named "fonts" on the first call and keeps a Handler on its looper.
     * Later calls reuse that Handler, so all font requests share one background thread.
     */
    private Handler getFontHandler(){
        if(fontHandler==null){
            HandlerThread thread = new HandlerThread("fonts");
            thread.start();
            fontHandler = new Handler(thread.getLooper());
        }
        return fontHandler;
    }

    /**
     * Resolves the launcher fragment id for the whole app, or -1 when the app is missing or its
     * layout type is unknown. An app with one menu first selects that menu and tries to skip
     * straight to its content. Otherwise the home layout string picks 101 to 104.
     */
    private int appFragmentId(BaseActivity context){
        int frid = -1;
        App app =getComponents()
                .getNavigator()
                .getApp(context);

        if(app!=null){
            if(app.getItemCount()==1){
                List<Menu> menus= getComponents().getDataManager().getMenus(context);
                if(menus!=null && menus.size()>0){
                    Menu onlyOne = menus.get(0);
                    // Storing the only menu as the selection must happen before getMenuFragmentId,
                    // which reads it back through getMenu.
                    getComponents().getNavigator().openMenu(context,onlyOne);
                    // This may go one level further: a one-section menu selects its section and
                    // returns that section's id. A -1 here, such as when the section already
                    // launched its own screen, falls through to the layout-based id below.
                    frid = getMenuFragmentId(context);
                    if(frid!=-1){
                        return frid;
                    }
                }
            }
            // Layout strings are matched exactly. Any other value leaves -1, which makes
            // openLauncherScreens show its error dialog.
            if(app.getHomeLayoutType().equals("HOME_LAYOUT_VIRTIAL_MENU_LIST")){
                frid = 101;
            }else if(app.getHomeLayoutType().equals("HOME_LAYOUT_HORIZONTAL_BOTTOM_TAB")){
                frid = 102;
            }
            else if(app.getHomeLayoutType().equals("HOME_LAYOUT_HORIZONTAL_TOP_TAB")){
                frid = 103;
            }
            else if(app.getHomeLayoutType().equals("HOME_LAYOUT_GRID")){
                frid = 104;
            }
        }

        return frid;
    }

    /**
     * Opens ChildActivity for the currently selected section. A caller-supplied Bundle is written
     * into directly, so the caller sees the added theme and fragment-id keys.
     */
    public void openChildScreen(
            final BaseActivity context,
            final Bundle params) {
        Bundle bundle = params;
        if(params==null){
            bundle = new Bundle();
        }
        // The theme is written before the id is resolved, so it lands in the caller's Bundle even
        // when no activity is started.
        bundle.putString("BUNDLE_KEY_THEME",getComponents().getNavigator().getSection(context).getThemeType());
        int frId = sectionFragmentId(context);
        // -1 means the section opened its own screen or had an unknown type. In either case,
        // starting ChildActivity here would show no fragment.
        if(frId!=-1) {
            bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", frId);
            Intent intent = new Intent(context, ChildActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Starts TextEditorActivity with the title and quote as extras and the create-own-quote flag
     * always set to true.
     */
    public void openTextEditor(
            final BaseActivity context,
            final String screenTitle,
            final String quote) {
        Intent intent = new Intent(context,TextEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_SCREEN_TITLE",screenTitle);
        intent.putExtra("BUNDLE_KEY_QUOTE",quote);
        intent.putExtra("BUNDLE_KEY_CREATE_OWN_QUOTE",true);
        context.startActivity(intent);
    }

    /**
     * Starts the drawer host activity with the given extras. openLauncherScreens supplies the
     * theme and fragment id it expects.
     */
    public void openDrawerMenu(final BaseActivity context, final Bundle params) {
        Intent intent = new Intent(context, DrawerMenuActivity.class);
        intent.putExtras(params);
        context.startActivity(intent);

    }

    /**
     * onStart runs first. On success, onComplete(true) runs right after the drawer activity is
     * started. On failure, onComplete(false) runs only when the user presses OK on the dialog.
     */
    public void openLauncherScreens(final BaseActivity context, final LauncherCallback callback) {
        callback.onStart();
        App app = getComponents().getDataManager().getApp(context);
        if(app!=null){
            int frId = appFragmentId(context);
            if(frId!= -1){
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_THEME",app.getThemeType());
                bundle.putInt("BUNDLE_KEY_FRAGMENT_ID",frId);
                openDrawerMenu(context,bundle);
                callback.onComplete(true);
                return;
            }
        }else {
            AppComponents.getInstance().getLogger().error(TAG,"App not initializaed, could not call openLauncherScreens method");
        }

        getComponents().getMessagingManager().showDialog(context,
                context.getString(R.string.error_check_internet_restart_app),
                false,
                "OK",null,new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(false);
                    }
                },null);

    }

    /**
     * Needs WRITE_EXTERNAL_STORAGE. Without it, the method asks for the permission and returns. If
     * the user grants it, the callback calls this method again, which then passes the check and
     * opens the gallery.
     */
    public void openLocalGallery(final BaseActivity context){
        boolean permissionGranted = false;
        if(ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        }
        else {
            context
                    .requestPermission(
                            102
                            ,"Please provide permission to open Photo.",
                            new PermissionCallback() {
                                @Override
                                public void onResult(boolean isGranted, int requestCode) {
                                    if(isGranted){
                                        openLocalGallery(context);
                                    }else {
                                        Toast.makeText(context,"Please provide permission to open Photo",Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                    );
        }

        if(!permissionGranted) return;

        Intent localGalleryIntent = new Intent(context, LocalGalleryGridActivity.class);
        // The gallery is rooted at the image loader's storage directory, passed as an absolute
        // path under the ROOT_PATH extra.
        localGalleryIntent.putExtra("ROOT_PATH",AppComponents.getInstance().getImageLoader().getStorageDir(context).getAbsolutePath());
        context.startActivity(localGalleryIntent);

    }

    /**
     * Chooses the favourites screen. It counts how many of the seven favourite lists are
     * non-empty. Two or more gives the combined FavouritesFragment (123), exactly one gives that
     * type's own favourites fragment, and none falls back to 123. For example, favourite media and
     * favourite quotes both present gives a count of 2, so 123.
     */
    public void openHomeScreen(BaseActivity context) {
        // size() is called on all seven lists, so each getter must return a list, even an empty
        // one, never null.
        List<?> favMediaFiles = getComponents().getDataManager().getFavouriteMediaFiles(context);
        List<?> favStories = getComponents()
                .getDataManager()
                .getFavouriteStories(context);
        List<?> favQuotes = getComponents()
                .getDataManager()
                .getFavouriteQuotes(context);
        List<?> favContacts = getComponents()
                .getDataManager()
                .getFavouriteContacts(context);
        List<?> favWebUrls = getComponents()
                .getDataManager()
                .getFavouriteWebUrls(context);
        List<?> favHtmlPages = getComponents()
                .getDataManager()
                .getFavouriteHtmlPages(context);
        List<?> favStaticData = getComponents()
                .getDataManager()
                .getFavouriteStaticData(context);

        int totalSupportedSectionTypes = 0;
        if(favMediaFiles.size() > 0){
            totalSupportedSectionTypes++;
        }
        if(favStories.size() > 0){
            totalSupportedSectionTypes++;
        }
        if(favQuotes.size() > 0){
            totalSupportedSectionTypes++;
        }
        if(favContacts.size() > 0){
            totalSupportedSectionTypes++;
        }
        if(favWebUrls.size() > 0){
            totalSupportedSectionTypes++;
        }
        if(favHtmlPages.size() > 0){
            totalSupportedSectionTypes++;
        }
        if(favStaticData.size() > 0){
            totalSupportedSectionTypes++;
        }

        Bundle bundle;
        // The single-type branches below follow a fixed priority (media, stories, quotes,
        // contacts, web URLs, HTML pages, static data), which matters only when the count is 1.
        if(totalSupportedSectionTypes > 1){
            bundle = new Bundle();
            bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 123);
        }else {
            if(favMediaFiles.size() > 0){
                bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 125);
            }
            else if(favStories.size() > 0){
                bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 128);
            }else if(favQuotes.size() > 0){
                bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 127);
            }else if(favContacts.size() > 0){
                bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 126);
            }else if(favWebUrls.size() > 0){
                bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 129);
            }else if(favHtmlPages.size() > 0){
                bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 130);
            }else if(favStaticData.size() > 0){
                // Static data is handled by section rather than by favourite item. Several
                // static-data sections show the combined favourites screen. Exactly one opens 133
                // at once with that Section as a parcel. None, or a null list, returns without
                // opening anything.
                List<Section> values = getComponents().getDataManager().getSectionsByType(context, SectionType.SECTION_STATIC_DATA);
                if(values!=null && values.size()>0){
                    if(values.size()>1){
                        bundle = new Bundle();
                        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 123);
                    }else {
                        Section tmp = values.get(0);
                        Bundle bundle2 = new Bundle();
                        bundle2.putParcelable("BUNDLE_KEY_SELECTED_ITEM",tmp);
                        bundle2.putInt("BUNDLE_KEY_FRAGMENT_ID", 133);
                        getComponents().getNavigator().openChildActivity(context,bundle2);
                        return;
                    }
                }else{
                    return;
                }
            }else {
                bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 123);
            }
        }

        getComponents().getNavigator().openChildActivity(context,bundle);
    }

    /**
     * Starts PhotoEditorActivity. The imageUrl may be the "CAPTURE_IMAGE" marker sent by
     * sectionFragmentId for empty sections.
     */
    public void openPhotoEditor(BaseActivity context, String title, String imageUrl) {
        Intent intent = new Intent(context,PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_URL",imageUrl);
        intent.putExtra("BUNDLE_KEY_SCREEN_TITLE",title);
        context.startActivity(intent);
    }

    /**
     * Starts PhotoFrameActivity with the foreground image, background image and title as separate
     * extras.
     */
    public void openPhotoFrame(BaseActivity context, String title, String imageUrl, String bgImageUrl) {
        Intent intent = new Intent(context,PhotoFrameActivity.class);
        intent.putExtra("BUNDLE_KEY_URL",imageUrl);
        intent.putExtra("BUNDLE_KEY_BG_URL",bgImageUrl);
        intent.putExtra("BUNDLE_KEY_SCREEN_TITLE",title);
        context.startActivity(intent);
    }

    /**
     * Tries the market: URI for this package first. If no installed app handles it,
     * ActivityNotFoundException switches to the in-app WebBrowserFragment (118) showing getAppUrl.
     */
    public void openPlayStore(BaseActivity context){
        final String appPackageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException ex) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_SCREEN_TITLE", "Google Play Store");
            bundle.putString("BUNDLE_KEY_WEBURL", getAppUrl(context));
            bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 118);
            getComponents().getNavigator().openChildActivity(context, bundle);
        }
    }

    /**
     * Argument order is path, title, logo, each stored under its own SOUND_FILE_* extra.
     */
    public void openRingtone(BaseActivity context, String externalFilePath, String title, String logo) {
        Intent intent = new Intent(context,RingtoneActivity.class);
        intent.putExtra("SOUND_FILE_ABS_PATH",externalFilePath);
        intent.putExtra("SOUND_FILE_TITLE",title);
        intent.putExtra("SOUND_FILE_LOGO",logo);
        context.startActivity(intent);
    }

    /**
     * Starts ChildActivity with request code 100 so the caller gets a result. Unlike
     * openChildScreen, it adds no fragment id, so any id must already be in params. The theme is
     * added only when a section is available.
     */
    public void openChildScreenForResult(final BaseActivity context,final Bundle params){
        Intent intent = new Intent(context, ChildActivity.class);
        Bundle bundle = params;
        if(params==null){
            bundle = new Bundle();
        }

        Section section = getComponents().getNavigator().getSection(context);

        if(section!=null) {
            bundle.putString("BUNDLE_KEY_THEME", section.getThemeType());
        }

        intent.putExtras(bundle);
        context.startActivityForResult(intent, 100);
    }

    /**
     * Opens the text editor with the section title and viewId as the quote, after a
     * WRITE_EXTERNAL_STORAGE check. It returns -1 on every path, including the permission-request
     * path, where the granted retry's own return value is discarded.
     */
    public int saveScreenshot(final BaseActivity context,final String viewId) {
        boolean permissionGranted = false;
        if(ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        }
        else {
          context
                  .requestPermission(
                          102,"Please provide permission to save Screenshot.",
                          new PermissionCallback() {
                              @Override
                              public void onResult(boolean isGranted, int requestCode) {
                                  if(isGranted){
                                      saveScreenshot(context,viewId);
                                  }
                              }
                          }
                  );
        }

        if(!permissionGranted) return -1;

        String title = getSection(context).getTitle();
        getComponents().getNavigator().openTextEditor(context,title,viewId);
        return -1;
    }

    /**
     * Same as openChildScreenForResult, including request code 100, but hosts the screen in
     * TransparentToolbarChildActivity.
     */
    public void openTransparentChildScreen(final BaseActivity context,final Bundle params){
        Intent intent = new Intent(context, TransparentToolbarChildActivity.class);
        Bundle bundle = params;
        if(params==null){
            bundle = new Bundle();
        }

        Section section = getComponents().getNavigator().getSection(context);

        if(section!=null) {

            bundle.putString("BUNDLE_KEY_THEME", section.getThemeType());
        }

        intent.putExtras(bundle);
        context.startActivityForResult(intent,100);
    }

    /**
     * Logs an analytics event, makes sure storage permission is granted (or asks and retries),
     * then shares in one of three ways. It uses the app logo loaded asynchronously, then the
     * launcher icon inserted into MediaStore, then plain text as the last resort.
     */
    public void shareApp(final BaseActivity context,final boolean shareVia) {

        getComponents()
                .getAnalytics()
                .logEvent(context,"Home->share app",
                "Id="+514);

        boolean permissionGranted = false;
        boolean shareAsText = true;
        if(ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        }
        else {
            context.requestPermission(
                    102,"Please provide permission to share app.",
                    new PermissionCallback() {
                        @Override
                        public void onResult(boolean isGranted, int requestCode) {
                            if(isGranted){
                                shareApp(context,shareVia);
                            }else {
                                context.showToast(16,"Please provide permission to share app.");
                            }
                        }
                    }
            );

        }


        if(!permissionGranted) return;

        // Subject and text are built once and captured as finals by the async image callback
        // below.
        final String shareSubject = "Happy Guru Purnima: greetings,quotes,marathi quote";
        final String shareText = "I just found this usefull app " + shareSubject +
            ". You can download this app from here "
                + getAppUrl(context);
        Uri uri=null;
        if(ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            try {
                // getApp is re-queried for each check. shareAsText is cleared before the async
                // load, so if loading fails, onError only dismisses the snackbar and the text
                // fallback does not run.
                if(getApp(context)!=null && getApp(context).getLogo() != null) {
                    shareAsText = false;
                    context.showSnackbar(16,"Please wait");

                    getComponents().getImageLoader().loadBitmap(context,
                            AppComponents.getInstance().getImageLoader().getImageUrl(context, getApp(context).getLogo()),
                            new ImageCallback<Bitmap>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onError(Throwable error) {
                                    context.dismissSnackbar();
                                }

                                @Override
                                public void onSuccess(Bitmap bitmap) {
                                    Uri shareUri = getComponents().getImageLoader().saveBitmap(context,bitmap, Bitmap.CompressFormat.PNG);
                                    if(shareUri!=null) {
                                        // The image is shared from this callback only when
                                        // shareVia is false. The snackbar is dismissed either way.
                                        if(!shareVia) {
                                            ShareActivityPayloadDto dto = new ShareActivityPayloadDto(
                                                    "Share App",
                                                    shareSubject,
                                                    shareText,
                                                    shareUri.toString(), "image/*",null,null);
                                            AppComponents.getInstance().getImageLoader().share(context, dto);
                                        }
                                    }
                                    context.dismissSnackbar();
                                }
                            });
                }else {

                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.launcher);

                    // insertImage returns a content URI string. If it returns null, Uri.parse
                    // throws NullPointerException, which the catch below absorbs; shareAsText is
                    // then still true, so the text share runs.
                    uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null));

                    if (uri != null) {

                            ShareActivityPayloadDto dto = new ShareActivityPayloadDto(
                                    "Share App",
                                    shareSubject,
                                    shareText,
                                    uri.toString(), "image/*",null,null);
                            AppComponents.getInstance().getImageLoader().share(context, dto);
                            shareAsText = false;
                    }
                }
            }catch (NullPointerException npe){
                npe.printStackTrace();
            }
        }

        //default share fallback
        if(shareAsText){
            ShareActivityPayloadDto dto = new ShareActivityPayloadDto(
                    "Share App:",
                    shareSubject,
                    shareText,
                    null, "text/plain",null,null);
            AppComponents.getInstance().getImageLoader().share(context, dto);
        }
    }

    /**
     * Accepts only strings beginning with "http", which covers https too. A matching URL is opened
     * with ACTION_VIEW and followed by an interstitial ad request. Anything else, including null,
     * is only logged.
     */
    public void openExternalWebUrl(BaseActivity context, final String weburl) {
        if(weburl!=null && weburl.startsWith("http")){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(weburl));
            context.startActivity(intent);
            getComponents().getAdManager().showInterstitialAd(context, null);
        }else {
            getComponents().getLogger().error(TAG,"Invalid External Web Url="+weburl);
        }
    }

    /**
     * Builds a query string from the font name and requests it from the Play services
     * downloadable-font provider, checked against the certificate array resource. The request work
     * is given to the shared "fonts" handler, and a null callback is allowed on both outcomes.
     */
    public void loadFont(final BaseActivity context, final String fontName, final FontQuery.FontCallback callback) {

        String query = new FontQuery(fontName)
                .toQueryString();
        FontRequest request = new FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                query,R.array.com_google_android_gms_fonts_certs);
        FontsContractCompat.requestFont(context, request, new FontsContractCompat.FontRequestCallback() {
            @Override
            public void onTypefaceRequestFailed(int reason) {
                if(callback!=null){
                    callback.onResult(false,null);
                }
            }

            @Override
            public void onTypefaceRetrieved(Typeface typeface) {
                if(callback!=null){
                    callback.onResult(true,typeface);
                }
            }
        },getFontHandler());
    }

    /**
     * Only stores the selected menu in the data manager and starts no screen. getMenu,
     * getMenuFragmentId and the background getters read it back later.
     */
    public void openMenu(Context ctx, Menu selectedItem) {
        AppComponents.getInstance().getDataManager().setSelectedMenu(ctx, selectedItem);
    }

    /**
     * Only stores the selected section. sectionFragmentId and the other section-dependent getters
     * read it through getSection.
     */
    public void openSection(Context ctx, Section selectedItem) {
        AppComponents.getInstance().getDataManager().setSelectedSection(ctx, selectedItem);
    }

    /**
     * Same permission-and-fallback flow as shareApp, but the text names the audio. The uri
     * argument is loaded as the share image when it is non-blank; otherwise the app logo is used,
     * then the launcher icon, then plain text. Every payload uses the constructor with an extra
     * trailing argument of 1.
     */
    public void shareAudio(final BaseActivity context,final String name,final String uri) {

        getComponents()
                .getAnalytics()
                .logEvent(context,"Home->share app",
                        "Id="+514
                                +"Share sound file"+name);

        boolean permissionGranted = false;
        boolean shareAsText = true;
        if(ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        }
        else {
            context.requestPermission(
                    102,"Please provide permission to share media file link.",
                    new PermissionCallback() {
                        @Override
                        public void onResult(boolean isGranted, int requestCode) {
                            if(isGranted){
                                shareAudio(context,name,uri);
                            }else {
                                context.showToast(16,"Please provide permission to share media file link.");
                            }
                        }
                    }
            );
        }

        if(!permissionGranted) return;

        final String shareText = "Hey! checkout "+name+" audio in mobile app "
                +"Happy Guru Purnima: greetings,quotes,marathi quote"
                +". You can download this app from here "
                + getAppUrl(context);

        final String shareSubject = "Checkout "+name+" audio in "+"Happy Guru Purnima: greetings,quotes,marathi quote"+" Mobile Application";
        final String shareTitle = "Share Audio "+name+" in "+"Happy Guru Purnima: greetings,quotes,marathi quote";
        Uri shareUri;
        if(ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            try {
                // A blank or whitespace-only uri skips this path. No "Please wait" snackbar is
                // shown here, although onSuccess and onError still call dismissSnackbar.
                if(uri!=null && uri.trim().length()>0){
                        shareAsText = false;
                        getComponents().getImageLoader().loadBitmap(context,
                                AppComponents.getInstance().getImageLoader().getImageUrl(context, uri),
                                new ImageCallback<Bitmap>() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        context.dismissSnackbar();
                                    }

                                    @Override
                                    public void onSuccess(Bitmap bitmap) {
                                        Uri shareUri = getComponents().getImageLoader().saveBitmap(context,bitmap, Bitmap.CompressFormat.PNG);
                                        if(shareUri!=null) {
                                            ShareActivityPayloadDto dto = new ShareActivityPayloadDto(shareTitle,
                                                    shareSubject,
                                                    shareText,
                                                    shareUri.toString(),
                                                    "image/*",null,null,1);
                                            AppComponents.getInstance().getImageLoader().share(context, dto);
                                        }
                                        context.dismissSnackbar();
                                    }
                                });

                }
                else if(getApp(context)!=null && getApp(context).getLogo() != null) {
                    shareAsText = false;
                    context.showSnackbar(16,"Please wait");
                    getComponents().getImageLoader().loadBitmap(context,
                            AppComponents.getInstance().getImageLoader().getImageUrl(context, getApp(context).getLogo()),
                            new ImageCallback<Bitmap>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onError(Throwable error) {
                                    context.dismissSnackbar();
                                }

                                @Override
                                public void onSuccess(Bitmap bitmap) {
                                    Uri shareUri = getComponents().getImageLoader().saveBitmap(context,bitmap, Bitmap.CompressFormat.PNG);
                                    if(shareUri!=null) {
                                        ShareActivityPayloadDto dto = new ShareActivityPayloadDto(shareTitle,
                                                shareSubject,
                                                shareText,
                                                shareUri.toString(),
                                                "image/*",null,null,1);
                                        AppComponents.getInstance().getImageLoader().share(context, dto);
                                    }
                                    context.dismissSnackbar();
                                }
                            });
                }else {

                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.launcher);

                    // As in shareApp, a null result from insertImage makes Uri.parse throw, the
                    // catch absorbs it and the text fallback runs.
                    shareUri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null));

                    if (shareUri != null) {
                        ShareActivityPayloadDto dto = new ShareActivityPayloadDto(shareTitle,
                                shareSubject,
                                shareText,
                                shareUri.toString(),
                                "image/*",null,null,1);
                        AppComponents.getInstance().getImageLoader().share(context, dto);
                        shareAsText = false;
                    }
                }
            } catch (NullPointerException npe){
                npe.printStackTrace();
            }
        }

        //default share fallback
        if(shareAsText){
            ShareActivityPayloadDto dto = new ShareActivityPayloadDto(
                    shareTitle,
                    shareSubject,
                    shareText,
                    null, "text/plain",null,null,1);
            AppComponents.getInstance().getImageLoader().share(context, dto);
        }
    }

    public void openAppSettings(BaseActivity context) {
        AppComponents.getInstance().getImageLoader().openAppSettings(context);
    }

    /**
     * Returns DEFAULT_BOLD until the font has been downloaded, so early callers get the fallback.
     * Each call made while the cache is null starts a new request. A failed request stores null,
     * which keeps later calls retrying.
     */
    public Typeface getAlegreyaTypeface(final BaseActivity context) {
        if(alegreyaTypeface==null){
            AppComponents.getInstance().getNavigator().loadFont(context,"Alegreya", new FontQuery.FontCallback() {
                @Override
                public void onResult(boolean success, Typeface typeface) {
                    alegreyaTypeface = typeface;
                }
            });
            return Typeface.DEFAULT_BOLD;
        }else {
            return alegreyaTypeface;
        }
    }

    /**
     * Prefers the app's tiny URL when it is non-blank, else builds the store details URL from this
     * package name. shareApp, shareAudio and openPlayStore all use it.
     */
    public String getAppUrl(BaseActivity context) {
        if(getApp(context)!=null &&
                getApp(context).getTinyUrl()!=null &&
                    getApp(context).getTinyUrl().trim().length()>0){
            return getApp(context).getTinyUrl();
        }
        return  "https://play.google.com/store/apps/details?id="+context.getPackageName();
    }

    public App getApp(Context context) {
        App app = AppComponents.getInstance().getDataManager().getApp(context);
        return app;
    }

    /**
     * Never returns null: with no selected menu it returns a fresh Menu, so callers can
     * dereference it. Its fields hold whatever Menu's constructor sets.
     */
    public com.evdenia.dtos.entity.Menu getMenu(Context context) {
        com.evdenia.dtos.entity.Menu menu = AppComponents.getInstance().getDataManager().getSelectedMenu(context);
        if(menu==null){
            menu = new com.evdenia.dtos.entity.Menu();
        }
        return menu;
    }

    /**
     * Falls back to the only section when exactly one exists, otherwise to a fresh Section. It
     * therefore never returns null, and the null checks in its callers always pass.
     */
    public Section getSection(Context context) {
        Section section = AppComponents.getInstance().getDataManager().getSelectedSection(context);
        if(section==null){
            List<Section> menus = getComponents().getDataManager().getSections(context);
            if(menus!=null && menus.size()==1){
                section = menus.get(0);
            }else {
                section = new Section();
            }
        }
        return section;
    }

    /**
     * Turns a fragment id from this class back into a Fragment. -1 and any id without a branch
     * return null.
     */
    public Fragment createFragment(Context context, int fragmentId, Bundle params) {
        if(fragmentId!=-1){
            if(fragmentId== 101){
                return MenuListFragment.newInstance(params);
            }else if (fragmentId== 123) {
                return FavouritesFragment.newInstance(params);
            }else if(fragmentId == 125){
                return FavMediaGridFragment.newInstance(params);
            }
            else if(fragmentId == 126){
                return FavContactListFragment.newInstance(params);
            }
            else if(fragmentId == 127){
                return FavQuotesListFragment.newInstance(params);
            }
            else if(fragmentId == 128){
                return FavStoriesListFragment.newInstance(params);
            }
            else if(fragmentId == 129){
                return FavWebUrlListFragment.newInstance(params);
            }
            else if(fragmentId == 130){
                return FavHtmlPageListFragment.newInstance(params);
            }
            else if(fragmentId == 105){
                return SectionsFragment.newInstance(params);
            }
            else if(fragmentId == 108){
                return QuotesListFragment.newInstance(params);
            }
            else if(fragmentId == 109){
                return QuotesDetailFragment.newInstance(params);
            }
            else if(fragmentId == 107){
                return StoriesListFragment.newInstance(params);
            }
            else if(fragmentId == 106){
                return StoriesDetailFragment.newInstance(params);
            }
            else if(fragmentId == 110){
                return ImageGalleryFragment.newInstance(params);
            }
            else if(fragmentId == 1101){
                return ImageDetailFragment.newInstance(params);
            }
            else if(fragmentId == 1123){
                return WritingPadFragment.newInstance(params);
            }
            else if(fragmentId == 112){
                // Id 112 writes into params, so params must be non-null for this id. The image
                // gallery, writing pad, image puzzle, photo frame and photo editor list cases all
                // arrive here.
                params.putBoolean("BUNDLE_KEY_IS_FAV_SECTION",false);
                String layout = getLayoutType(context);
                // A section whose detail JSON has layout "list" (any case) gets the plain list.
                // Otherwise photo-frame and photo-editor sections get the detailed list and every
                // other type gets the grid.
                if(layout!=null && layout.equalsIgnoreCase("list")){
                    return MediaListFragment.newInstance(params);
                }else {
                    if(getSection(context).getSectionType().equals(SectionType.SECTION_PHOTOFRAME.getValue()) ||
                            getSection(context).getSectionType().equals(SectionType.SECTION_PHOTOEDITOR.getValue())){
                        return MediaDetailedListFragment.newInstance(params);
                    }else {
                        return MediaGridFragment.newInstance(params);
                    }
                }
            }
            else if(fragmentId == 113){
                return ContactListFragment.newInstance(params);
            }
            else if(fragmentId == 114){
                return ContactDetailFragment.newInstance(params);
            }
            else if(fragmentId == 117){
                // The about-us screen is created without the Bundle.
                return AboutUsFragment.newInstance();
            }
            else if(fragmentId == 118){
                return WebBrowserFragment.newInstance(params);
            }
            else if(fragmentId == 119){
                return WebUrlListFragment.newInstance(params);
            }
            else if(fragmentId == 120){
                return WebUrlInternalFragment.newInstance(params);
            }
            else if(fragmentId == 121){
                return WebUrlHtmlSourceFragment.newInstance(params);
            }
            else if(fragmentId == 115){
                return HtmlPageListFragment.newInstance(params);
            }
            else if(fragmentId == 116){
                return HtmlPageDetailFragment.newInstance(params);
            }
            else if(fragmentId == 131){
                return StaticDataListFragment.newInstance(params);
            }
            else if(fragmentId == 132){
                return StaticDataDetailFragment.newInstance(params);
            }
            else if(fragmentId == 133){
                return FavStaticDataListFragment.newInstance(params);
            }
            else if(fragmentId == 1122){
                return ImagePuzzleFragment.newInstance(params);
            }
            else if(fragmentId == 1121){
                return MediaListFragment.newInstance(params);
            }
            else if(fragmentId == 134){
                return AppLinksFragment.newInstance(params);
            }
        }
        return null;
    }

    /**
     * Reads the "layout" key from the selected section's detail JSON. For example, detail
     * {"layout":"List"} gives "List". A blank detail, invalid JSON or a missing key all give "",
     * because every exception is swallowed.
     */
    public  String getLayoutType(Context context) {
        String layout = "";
        try{
            String detail = getSection(context).getDetail();
            if(detail!=null && detail.length()>0){
                JSONObject jsonObject = new JSONObject(detail);
                layout = jsonObject.getString("layout");
            }
        }catch (Exception e){}
        return layout;
    }

    /**
     * Uses the app's background when it is non-blank, else a fixed bundled image name.
     */
    public String getAppBackground(BaseActivity context) {
        if(getApp(context)!=null &&
                getApp(context).getBgImageUrl()!=null &&
                    getApp(context).getBgImageUrl().trim().length()>0){
            return getApp(context).getBgImageUrl();
        }
        return "gradientwallpapers58_1586650514240.jpg";
    }

    public FragmentNavigator getNavigator() {
        return navigator;
    }

    /**
     * Tries section, then menu, then app background, taking the first non-blank value, and ends
     * with a fixed default. For example, a blank section background with a menu background set
     * returns the menu's.
     */
    public String getBackgroundImage(BaseActivity context) {
        if(getSection(context)!=null &&
                getSection(context).getBgImageUrl()!=null &&
                getSection(context).getBgImageUrl().trim().length()>0){
            return getSection(context).getBgImageUrl();
        }else
        if(getMenu(context)!=null &&
                getMenu(context).getBgImageUrl()!=null &&
                getMenu(context).getBgImageUrl().trim().length()>0){
            return getMenu(context).getBgImageUrl();
        }
        else if(getApp(context)!=null &&
                getApp(context).getBgImageUrl()!=null &&
                    getApp(context).getBgImageUrl().trim().length()>0){
            return getApp(context).getBgImageUrl();
        }
        return "gradientwallpapers9_1586650514066.jpg";//default background image

    }

    /**
     * Starts from 105 (SectionsFragment). A menu with exactly one item selects its first section
     * and returns that section's id instead, which can be -1 when the section launched its own
     * screen. If the item count is 1 but the list is empty, 105 stays.
     */
    public int getMenuFragmentId(BaseActivity context){

        int fragmentId = 105;

        com.evdenia.dtos.entity.Menu menu =getComponents()
                .getNavigator()
                .getMenu(context);
        if(menu.getItemCount()==1){
            List<Section> sectionList= getComponents().getDataManager().getMenuSections(context,menu.getId());
            if(sectionList.size()>0){
                Section onlyOne = sectionList.get(0);
                getComponents().getNavigator().openSection(context,onlyOne);
                fragmentId = sectionFragmentId(context);
            }
        }

        return fragmentId;
    }

    /**
     * Tries the menu, then the app background, taking the first non-blank value, and ends with a
     * fixed default image name.
     */
    public String getMenuBackground(BaseActivity context) {
        if(getMenu(context)!=null &&
                getMenu(context).getBgImageUrl()!=null &&
                getMenu(context).getBgImageUrl().trim().length()>0){
            return getMenu(context).getBgImageUrl();
        }
        if(getApp(context)!=null &&
                getApp(context).getBgImageUrl()!=null &&
                getApp(context).getBgImageUrl().trim().length()>0){
            return getApp(context).getBgImageUrl();
        }
        return "gradientwallpapers15_1586650514068.jpg";
    }

    /**
     * Creates the FragmentNavigator bound to the given manager and container. getNavigator returns
     * null until this has run.
     */
    public void initNavigator(FragmentManager fragmentManager, int frameLayoutId) {
        navigator = new FragmentNavigator(fragmentManager,frameLayoutId);
    }

    /**
     * getSection never returns null, so this returns the section's own flag. With no selection,
     * that means a blank Section's flag.
     */
    public boolean isLikesEnabled(Context context) {
        Section section = getSection(context);
        if(section != null){
            return section.isLikesEnable();
        }
        return false;
    }

    /**
     * Trims and compares case-insensitively, unlike the case-sensitive equals in
     * sectionFragmentId. A null argument throws NullPointerException on trim.
     */
    public boolean isKnownSectionType(String sectionType) {
        String tmpSecType = sectionType.trim();
        for(SectionType sType : SectionType.values()){
            if(tmpSecType.equalsIgnoreCase(sType.getValue())){
                return true;
            }
        }
        return false;
    }

    /**
     * requestWindowFeature must be called before the activity sets its content view, so this
     * belongs early in onCreate.
     */
    public void setFullScreen(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void openAboutUs(BaseActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 117);
        getComponents().getNavigator().openChildActivity(context,bundle);
    }

    /**
     * Builds the target package from the fixed prefix plus appKeyId. If no store app is installed,
     * it shows the web details page in WebBrowserFragment (118).
     */
    public void openPlayStoreApp(BaseActivity activity,String appKeyId) {
        String appPackageName = "com.evdenia." + appKeyId;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException ex) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_SCREEN_TITLE", "Google Play Store");
            bundle.putString("BUNDLE_KEY_WEBURL", "https://play.google.com/store/apps/details?id=" + appPackageName);
            bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 118);
            getComponents().getNavigator().openChildActivity(activity, bundle);
        }
    }

    /**
     * Logs the click, then opens AppLinksFragment (134) with the promotion type's label under the
     * AppPromotionPageType key.
     */
    public void openAppLinksPage(BaseActivity context, AppPromotionType type) {
        AppComponents.getInstance().getAnalytics().logEvent(context,"openAppLinksPage->clicked","Type="+type.getLabel());
        Bundle bundle = new Bundle();
        bundle.putString("AppPromotionPageType", type.getLabel());
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 134);
        getComponents().getNavigator().openChildActivity(context,bundle);
    }

    /**
     * Accepts null params. The theme comes from the app, not the section, and getApp is
     * dereferenced, so an app record must exist. A caller's Bundle is modified in place.
     */
    public void openChildActivity(Context context, Bundle params) {
        if(params==null){
            params=new Bundle();
        }
        Intent intent = new Intent(context, ChildActivity.class);
        params.putString("BUNDLE_KEY_THEME",getApp(context).getThemeType());
        intent.putExtras(params);
        context.startActivity(intent);
    }

    /**
     * Back on the home screen: pops a fragment when one is stacked, otherwise leaves.
     */
    public void onBackPressed(BaseActivity context) {
        // popBackStack is asynchronous in the support FragmentManager, so the entry is removed
        // after this method returns.
        if (context.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            context.getSupportFragmentManager().popBackStack();
        } else {
            context.finish();
        }
    }
}
