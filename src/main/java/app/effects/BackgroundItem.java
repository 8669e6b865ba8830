package app.effects;

/**
 * ═══════════════════════════════════════════════════════════════════════════
 * BACKGROUNDITEM - Modelo de Dados para Efeitos de Fundo
 * ═══════════════════════════════════════════════════════════════════════════
 *
 * Representa uma opção de efeito/fundo no painel de configurações.
 *
 * Campos:
 * - tag: valor inteiro auxiliar
 * - imageSource: Resource ID da imagem de thumbnail
 *
 * Use com EffectAdapter para criar a lista de opções disponíveis.
 * ═══════════════════════════════════════════════════════════════════════════
 */
public final class BackgroundItem {

    /**
     * Not set by the constructor, so it stays 0 unless assigned.
     */
    public int tag;
    public int imageSource;      // Resource ID da imagem de preview

    /**
     * imageSource is passed straight to Glide's load, as a resource ID.
     */
    public BackgroundItem(int imageSource) {
        this.imageSource = imageSource;
    }
}
