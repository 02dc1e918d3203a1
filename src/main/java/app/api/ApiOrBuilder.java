/*
 * Defines a read-only view with the strings id, name, title and description, each with a bytes
 * twin, and singular sub-objects such as Header or Settings, each paired with a has-check. It also
 * exposes repeated values, entries, sections, actions, items, links and fields, each reachable as
 * a list, a count and an indexed getter.
 */
package app.api;

import java.util.List;

import rg.a4_2;
import rg.d4_2;

public interface ApiOrBuilder extends rg.h2_2 {
    List<rg.i_2> getValuesList();

    boolean hasHeader();

    int getValuesCount();

    /**
     * Counterpart of getEntriesCount() and getEntriesList() for the same repeated entries.
     */
    rg.k0_2 getEntries(int index);

    Header getHeader();

    Layout getLayout();

    Style getStyle();

    boolean hasLayout();

    rg.i_2 getValues(int index);

    boolean hasStyle();

    List<Section> getSectionsList();

    List<rg.k0_2> getEntriesList();

    Action getActions(int index);

    int getEntriesCount();

    int getItemsCount();

    Permission getPermission();

    boolean hasPermission();

    /**
     * Bytes form of getDescription(); getIdBytes, getNameBytes and getTitleBytes follow the same
     * pattern.
     */
    rg.u_2 getDescriptionBytes();

    Metadata getMetadata();

    boolean hasMetadata();

    boolean hasNavigation();

    d4_2 getData();

    boolean hasFooter();

    int getSectionsCount();

    Navigation getNavigation();

    Footer getFooter();

    List<Action> getActionsList();

    List<Field> getFieldsList();

    rg.u_2 getIdBytes();

    rg.u_2 getNameBytes();

    boolean hasTheme();

    Theme getTheme();

    int getActionsCount();

    List<a4_2> getItemsList();

    boolean hasSchedule();

    Schedule getSchedule();

    boolean hasContext();

    Context getContext();

    String getId();

    String getName();

    String getTitle();

    String getDescription();

    Link getLinks(int index);

    boolean hasTarget();

    a4_2 getItems(int index);

    Section getSections(int index);

    rg.u_2 getTitleBytes();

    boolean hasSource();

    Target getTarget();

    int getFieldsCount();

    Source getSource();

    boolean hasSettings();

    Field getFields(int index);

    List<Link> getLinksList();

    Settings getSettings();

    int getLinksCount();

    boolean hasData();
}
