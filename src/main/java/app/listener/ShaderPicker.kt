package app.listener

import shader.ShaderStyle

/** One effect entry of the wallpaper dashboard: ButtonActionClickListener kind 0 hands its shader on. */
class ShaderPicker(val shader: ShaderStyle?, val onShaderSelected: ((ShaderStyle) -> Unit)?)
