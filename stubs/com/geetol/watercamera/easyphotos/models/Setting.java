// Stand-in for the maker's photo module: the album's shared settings.
package com.geetol.watercamera.easyphotos.models;

import com.geetol.watercamera.easyphotos.engine.ImageEngine;

public class Setting {
    public static ImageEngine imageEngine;
}
