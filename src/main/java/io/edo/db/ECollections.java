/*
 * Builds an unsaved collection resource of kind "edo#collection" with the given name, hex colour
 * and parent position; nothing is stored here.
 */
package io.edo.db;

public class ECollections {

    // ================================================================
    // Static API methods
    // ================================================================
    public static EResource create(EPosition parentLocation, String collectionTitle, String color) {
        EResource collection = new EResource();
        collection.setKind("edo#collection");
        collection.setName(collectionTitle);
        collection.setHexColor(color);
        collection.addPosition(parentLocation);
        return collection;
    }

}
