package com.FenbeNix.AnimationCore.model;

public final class Marker {
};
