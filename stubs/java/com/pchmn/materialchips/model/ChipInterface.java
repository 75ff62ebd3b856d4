// Stand-in for the MaterialChipsInput library (com.pchmn.materialchips): only the members this app calls.
// In the real library this is what a chip carries: an id object, a label, an avatar and an info text.
package com.pchmn.materialchips.model;

public interface ChipInterface {
    Object getId();

    String getLabel();
}
