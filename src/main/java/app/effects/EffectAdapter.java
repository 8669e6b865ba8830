package app.effects;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.livewallpaper.R;

import java.util.ArrayList;

/**
 * ═══════════════════════════════════════════════════════════════════════════
 * EFFECTADAPTER - Adaptador para o Painel de Efeitos
 * ═══════════════════════════════════════════════════════════════════════════
 *
 * Lista as opções de fundo/efeito e marca como selecionada a opção salva
 * nas preferências ("type" igual a "custom" e "path" igual à posição).
 * ═══════════════════════════════════════════════════════════════════════════
 */
public final class EffectAdapter extends RecyclerView.Adapter {

    public final ArrayList<BackgroundItem> items;
    public final Context context;
    public final SharedPreferences prefs;
    public final SelectionListener listener;

    /**
     * Interface para eventos de seleção - dispara quando o usuário clica numa opção.
     */
    public interface SelectionListener {
        void onSelect(BackgroundItem backgroundItem);
    }

    /**
     * The list is held by reference, not copied; changes to it need the usual notify calls before
     * rows update.
     */
    public EffectAdapter(ArrayList<BackgroundItem> items, Context context, SelectionListener listener) {
        this.items = items;
        this.listener = listener;
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EffectViewHolder viewHolder = (EffectViewHolder) holder;
        BackgroundItem item = items.get(position);

        // Carrega imagem de fundo
        com.bumptech.glide.Glide.with(context).load(item.imageSource).into(viewHolder.image);

        // Verifica se este item está selecionado
        SharedPreferences prefs = this.prefs;
        String type = prefs.getString("type", "none");
        // "path" holds the selected position as a decimal string. It is parsed only when type is
        // "custom", since && stops early; a non-numeric value there throws NumberFormatException.
        boolean isSelected = type.equals("custom") && Integer.parseInt(prefs.getString("path", "null")) == position;

        // Mostra indicador de seleção se este item está ativo
        viewHolder.container.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        // Clique dispara o callback de seleção
        OptionClickListener listener = new OptionClickListener(this.listener, item);
        // A fresh listener per bind, because a recycled row must report the item now at its
        // position.
        viewHolder.itemView.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params;
        // RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_effect, parent, false);
        EffectViewHolder viewHolder = new EffectViewHolder(itemView);

        // This field hides ViewHolder's own itemView; both end up pointing to the same inflated
        // view.
        viewHolder.itemView = itemView;
        viewHolder.image = itemView.findViewById(R.id.image_view_item_effect);
        viewHolder.container = itemView.findViewById(R.id.container_item_effect);
        return viewHolder;
    }

    /**
     * ═══════════════════════════════════════════════════════════════════════════
     * EFFECTVIEWHOLDER - Container para cada item de efeito
     * ═══════════════════════════════════════════════════════════════════════════
     *
     * Contém:
     * - image: Thumbnail do efeito
     * - itemView: View raiz do item, que recebe o clique
     * - container: Indicador visual de seleção
     *
     * Quando selecionado, o container fica visível.
     * ═══════════════════════════════════════════════════════════════════════════
     */
    public final class EffectViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public View itemView;
        public RelativeLayout container;

        public EffectViewHolder(View view) {
            super(view);
        }
    }
}
