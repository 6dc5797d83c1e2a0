package br.com.elrelix.Medallarme.domain.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;

public class DrawableUtil {

    /**
     * Pinta os icones de todos os itens do menu com a cor informada.
     */
    public static void forcarCorTextIncons(Menu menu, int cor) {
        for (int i = 0; i < menu.size(); i++) {
            Drawable icone = menu.getItem(i).getIcon();
            if (icone != null) {
                icone.mutate().setColorFilter(cor, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
