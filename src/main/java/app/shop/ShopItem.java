/*
 * Mutable per-section state that ShopPanel fills in and reads directly. selectedId starts at -1,
 * which the tab handler treats as no remembered ball; every other field starts null or 0.
 */
package app.shop;

import app.ball.BallItem;

import b2.Group;

import d2.Image;

import screens.ActorLabel;

import com.badlogic.gdx.math.Vector2;

/**
 * One shop section: its tab, its content and the preview, selection and action button shown in it.
 */
class ShopItem {
    Image panel;
    Group tab;
    Group content;
    Group actionGroup;
    BallItem preview;
    float previewSize;
    Vector2 previewPos;
    Image selectedCell;
    int selectedId = -1;
    Image ratingIcon;
    ActorLabel ratingLabel;
    Image marker;
}
