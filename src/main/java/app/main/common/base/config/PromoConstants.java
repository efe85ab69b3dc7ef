package app.main.common.base.config;

import app.core.AppConstants;

/**
 * The share texts under a second name. PROMO_TEXT_1/2 are AppConstants' static fields themselves
 * (inherited), so the values the screens set there are the ones read here.
 */
public class PromoConstants extends AppConstants {
}
