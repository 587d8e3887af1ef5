package com.FenbeNix.AnimationCore.model;

public final class Reserved {
};
